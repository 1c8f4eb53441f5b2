/*
 * Lists the signed-in user's answers in a pull-to-refresh list, ten per request. onCreate builds
 * the toolbar and list. initParams then reads the stored user code and requests offset 0 from the
 * solutions endpoint, handing the loading dialog and offset to AnswerFetchCallback.
 * createAnswerList parses a JSON page with Gson into the answers list, which AnswerAdapter renders
 * directly. Results under request code 4096 update one row's comment count, and a long press on
 * the user's own answer opens a delete confirmation.
 */
package com.dralera.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.base.BaseThemeActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.entity.Question;
import com.dralera.android.pull2refresh.PullToRefreshBase;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.util.ActionBarHelper;
import com.dralera.android.util.DebugLog;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.view.EmptyView;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.view.dialog.ChoiceDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.lib.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

public class MyAnswerActivity extends BaseThemeActivity {

    private PullToRefreshListView listView;
    private String userCode;

    AnswerAdapter adapter;
    /**
     * Shared with AnswerAdapter: it is changed in place and the adapter is notified, but the list
     * is never replaced.
     */
    final ArrayList<Question> answers = new ArrayList<Question>();

    private final PullToRefreshBase.OnRefreshListener refreshListener = new AnswerRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myask);
        initActionBar();
        initViews();
        initParams();
    }

    private void initParams() {
        userCode = HashStore.getValue("user_code");
        // A session is started when no user code is stored, and no request is sent without one.
        if(TextUtils.isEmpty(userCode)) {
            UserStatusSync.startAuthCheck();
            return;
        }
        // Offset 0 asks for the first page.
        fetchProblemsSolutions(0);
    }

    final void fetchProblemsSolutions(int offset) {
        // The dialog is shown before the request starts and handed to the callback together with
        // the offset. The string argument labels the request with its URL.
        final LoadingDialog dialog = getShowProgressHUD();
        final String url = "/wenda/users/"+ userCode + "/solutions";
        RequestParams params = new RequestParams();
        // The page size is fixed at 10, and offset counts items, not pages: the third page is
        // offset 20.
        params.put("limit", "10");
        params.put("offset", String.valueOf(offset));
        ApiClient.get(url, params, new AnswerFetchCallback(this, "[FetchProblemsQuestion]("+url+")", dialog, offset));
    }

    private void initActionBar() {
        actionBar = ActionBarHelper.setup(this, actionBar);
        actionBar.setTitle("我的回答");
        actionBar.show();
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.aalistview);
        adapter = new AnswerAdapter(answers, this);
        ((ListView) listView.getRefreshableView()).setAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        final EmptyView emptyView = new EmptyView(this);
        ((ViewGroup)listView.getParent()).addView(emptyView);
        ((ListView) listView.getRefreshableView()).setEmptyView(emptyView);
        ImageLoader.pauseOnScroll((AbsListView)listView.getRefreshableView());
    }

    protected void createAnswerList(JSONArray array, int offset) {
        // A page whose offset is below the current size is treated as a reload. With 10 answers
        // shown, offset 0 clears them before adding the new page, while offset 10 appends.
        if(answers.size() > offset)
            answers.removeAll(answers);

        GsonBuilder gsonb = new GsonBuilder();
        // Only fields marked with @Expose are read from the JSON; every other Question field keeps
        // its default.
        gsonb.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonb.create();
        Type type = new AnswerListType(this).getType();
        ArrayList<Question> list = gson.fromJson(array.toString(), type);

        int lastSize = answers.size();
        answers.addAll(list);
        adapter.notifyDataSetChanged();
        int newSize= answers.size();

        StringBuilder sb = new StringBuilder();
        sb.append("lastSize is ");
        sb.append(lastSize);
        sb.append("  newSize is ");
        sb.append(newSize);
        DebugLog.e();

        // After loading more, keep the list close to where the user was
        if (newSize - lastSize > 0 && offset != 0)
        {
            ListView lv = (ListView) this.listView.getRefreshableView();
            View v = lv.getChildAt(0);
            int top = (v == null) ? 0 : v.getTop();
            // Trace: if row 3 is first visible with its top at -20, row 4 is placed 25 pixels
            // above the list top.
            int pos = lv.getFirstVisiblePosition() + 1;
            lv.setSelectionFromTop(pos, top - 5);
        }

        // Runs for every page, whether or not rows were added, so the pull indicator always
        // resets.
        this.listView.onRefreshComplete();
    }

    final LoadingDialog getShowProgressHUD() {
        final LoadingDialog loadingDialog = LoadingDialog.create(this);
        loadingDialog.setLabel("数据获取中");
        loadingDialog.setStyle(2);
        loadingDialog.show();
        return loadingDialog;
    }

    @Override
    public boolean hasFragment() {
        return false;
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean getNeedTheme() {
        return false;
    }

    @Override
    protected void onActivityResult(final int reqCode, final int resCode, final Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Only results under request code 4096 that carry extras are applied. The stored index
        // picks the row, and Bundle.getInt gives 0 when the key is missing.
        if (reqCode == 4096 && data != null) {
            Bundle bundle = data.getExtras();
            if(bundle != null) {
                Question question = (Question) bundle.getSerializable("qtime");
                int index = bundle.getInt("index-tag");
                // Only the comment count is copied from the returned Question; the rest of the row
                // keeps its list data.
                answers.get(index).setSCommentsTotal(question.getSCommentsTotal());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to goBack, which finishes the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @SuppressLint("InflateParams")
    final class AnswerAdapter extends ListBaseAdapter {
        public AnswerAdapter(ArrayList<?> dates, Context context) {
            super(dates, context);
        }

        @Override
        public final View createItemView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Views are looked up once per inflated row and cached in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_myask, null);
                holder.kemuView = (TextView) convertView.findViewById(R.id.kemu);
                holder.timeView = (TextView) convertView.findViewById(R.id.asktime);
                holder.contentView = (TextView) convertView.findViewById(R.id.askcontent);
                holder.replyView = (TextView) convertView.findViewById(R.id.reply);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A new listener is set on every bind, so the captured position matches the row's
            // current item.
            convertView.setOnLongClickListener(new AnswerLongClickListener(position));

            final Question question = answers.get(position);
            holder.kemuView.setText(question.getKemu());
            holder.timeView.setText(question.getTime());
            // For an image answer, the placeholder overwrites content on the stored Question
            // itself, so it stays in answers for later binds.
            if(!TextUtils.isEmpty(question.getImgUrl()))
                question.setContent("{图片回答}");
            holder.contentView.setText(question.getContent());
            final String comment = String.valueOf(question.getSCommentsTotal());
            // A count of 12 gives a five-character label: characters 0 to 1 use the textSize16
            // dimension and characters 2 to 4 use textSize12.
            final Spannable span = SpannableStringBuilder.valueOf(comment+" 评论");
            final AbsoluteSizeSpan span162 = new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen.textSize16));
            final AbsoluteSizeSpan span122 = new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen.textSize12));
            span.setSpan(span162, 0, comment.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(span122, comment.length(), span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.replyView.setText(span);
            // Reply and row click listeners are rebuilt on each bind with the current question,
            // position and holder.
            holder.replyView.setOnClickListener(new ReplyClickListener(this, question, position));
            convertView.setOnClickListener(new AnswerItemClickListener(this, holder));
            return convertView;
        }

        final class ViewHolder {
            private TextView kemuView;
            private TextView timeView;
            private TextView contentView;
            TextView replyView;
        }
    }

    final class AnswerLongClickListener implements View.OnLongClickListener {
        final int position;

        public AnswerLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public final boolean onLongClick(View view) {
            // The item is looked up by the position captured when the row was bound.
            final Question question = (Question) adapter.getItem(position);
            final String userId = HashStore.getValue("user_code");
            // Only answers whose user code matches the stored one can be deleted. Returning false
            // for all others leaves the long press unhandled.
            if(userId == null || !userId.equals(question.getUserCode()))
                return false;

            final ChoiceDialog dialog = ChoiceDialog.create(MyAnswerActivity.this);
            dialog.setMessage("确定删除提问？").setPositiveText("确定").setNegativeText("取消").build()
                    .setListener(new AnswerDeleteListener(this, dialog, question)).show();
            // Returning true consumes the long press, so the release does not also count as a
            // click.
            return true;
        }
    }
}
