/*
 * Shows a pull-to-refresh list of problems under one question, loaded from the server ten at a
 * time, and lets the user ask a new problem or delete one of their own. onCreate sets up the
 * toolbar, then initViews builds the list and adapter, and initData reads questionId and kemutag
 * from the extras and loads offset 0. Items live in the static questionList, and each change to it
 * is followed by adapter.notifyDataSetChanged. An empty list gets one placeholder Comment, which
 * goBack removes. Results from the ask and update screens patch questionList in onActivityResult.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;

public class AskQuestionActivity extends ThemedActivity {

	private TextView askButton;
	/**
	 * Static, so its contents outlive this activity being finished and recreated; that is why
	 * goBack removes the placeholder row before finishing.
	 */
	static LinkedList<Comment> questionList = new LinkedList<Comment>();
	PullToRefreshListView listView;
	ProblemListAdapter adapter;
	String questionId;
	String kemuTag;
	/**
	 * Pixel gap between rows. initViews replaces the default 5 with the normal_padding dimension,
	 * and buildThumbnailUrl subtracts it from the image width.
	 */
	private int dividerHeight = 5;
	private int screenWidth;
	private int thumbnailSize = 300;
	/**
	 * Stays zero until initViews reads head_size; while it or screenWidth is zero,
	 * buildThumbnailUrl falls back to a thumbnail with only the height fixed.
	 */
	private int headSize = 0;
	private LinearLayout tipLayout;
	@InjectView(R.id.ask_toolbar) Toolbar mToolBar;


	private final OnRefreshListener refreshListener = new RefreshListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_askquestion);
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("问题");
		mToolBar.setLogoDescription("问题");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

		this.initViews();
		// initViews must run first, because fetchQuestions and the later onQuestionsLoaded use
		// listView and adapter.
		this.initData();
	}

	private void initData() {
		this.questionId = extras.getString("questionId");
		this.kemuTag = extras.getString("kemutag");
		this.fetchQuestions(0);
	}

	/**
	 * Requests one page of ten problems starting at offset and shows a loading dialog while the
	 * request runs. The dialog and the offset go to LoadProblemsCallback, and onQuestionsLoaded
	 * treats offset 0 as a full reload and any other offset as a later page.
	 */
	void fetchQuestions(final int offset) {
		final LoadingDialog loading = this.showLoadingDialog();
		String url = "/wenda/questions/" + this.questionId + "/problems";
		RequestParams params = new RequestParams();
		params.put("limit", "10");
		params.put("offset", String.valueOf(offset));
		Logger2.debug(params.toString());
		ApiClient.get(url, params, new LoadProblemsCallback(this, "[fetchAsk](" + url + ")", loading, offset));
	}

	private void initViews() {
		this.dividerHeight = (int) this.getResources().getDimension(R.dimen.normal_padding);
		// 8dp converted to pixels, e.g. 24px on a display with density 3.0, used as the list's
		// left and right padding.
		int listPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
				this.getResources().getDisplayMetrics());
		this.thumbnailSize = (int) this.getResources().getDimension(R.dimen.image_big_thumbnail_size);
		headSize = (int) this.getResources().getDimension(R.dimen.head_size);
		this.screenWidth = DensityUtils.getScreenWidth(this);
		this.askButton = (TextView) this.findViewById(R.id.ask_btn);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.asklistview);
		this.listView.setLongClickable(false);
		this.adapter = new ProblemListAdapter(this, this);
		((ListView) listView.getRefreshableView()).setDivider(new ColorDrawable(Color.TRANSPARENT));
		((ListView) listView.getRefreshableView()).setDividerHeight(this.dividerHeight);
		((ListView) listView.getRefreshableView()).setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
		((ListView) listView.getRefreshableView()).setPadding(listPadding, 0, listPadding, 0);
		this.listView.setOnRefreshListener(this.refreshListener);
		((ListView) listView.getRefreshableView()).setAdapter(this.adapter);
		this.listView.setVerticalScrollBarEnabled(false);
		askButton.setOnClickListener(new AskButtonClickListener(this));
		ImageLoader.bindScrollListener((AbsListView) this.listView.getRefreshableView());
		tipLayout = (LinearLayout) this.findViewById(R.id.ask_tip_lyout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showFirstUseTip();
	}

	/**
	 * Shows the tip on the first resume ever and stores the flag at once, so every later resume,
	 * in this or a new instance, hides it.
	 */
	private void showFirstUseTip(){
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean isSet = preferences.getBoolean("ALARM_ASKQUETION_SET_FLAG", false);
		if (isSet) {
			tipLayout.setVisibility(View.GONE);
		}else{
			tipLayout.setVisibility(View.VISIBLE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("ALARM_ASKQUETION_SET_FLAG", true);
			editor.commit();
		}
	}

	/**
	 * Callable from JavaScript. Opens the ask screen with request code 4097; onActivityResult
	 * looks for 4097 as the result code that carries a new problem.
	 */
	@JavascriptInterface
	public void askProblem(final String questionId, final String kemutag) {
		Intent intent = new Intent(this, AskProblemActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("questionId", questionId);
		bundle.putString("kemutag", kemutag);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 4097);

	}

	protected void onQuestionsLoaded(final JSONArray jsonArray, final int offset) {

		if (offset == 0) {
			questionList.removeAll(questionList);
		}

		final GsonBuilder gsonb = new GsonBuilder();
		gsonb.excludeFieldsWithoutExposeAnnotation();
		final Gson gson = gsonb.create();
		final Type problemListType = new ProblemListTypeToken(this).getType();
		final ArrayList<Comment> list = gson
				.fromJson(jsonArray.toString(),
						problemListType);
		// lastSize is read after any clearing, so on a reload it is 0 and the page goes in at the
		// start.
		int lastSize = questionList.size();
		if ((list != null) && (list.size() > 0)) {
			questionList
					.addAll(lastSize, list);

		}
		int newSize = questionList.size();
		Logger2.debug("lastSize is "+lastSize + "  newSize is "+newSize
				+ " FirstVisiblePosition="+((ListView) listView.getRefreshableView()).getFirstVisiblePosition());
		// On a later page that added rows, keeps the view near where the user was: it selects the
		// row after the first visible one, 5 px above the old top of the first child. For example,
		// first visible 3 with top -40 gives position 4 at -45.
		if ((newSize - lastSize) > 0 && offset != 0) {
			ListView tmplistView = ((ListView) listView.getRefreshableView());
			View v = tmplistView.getChildAt(0);
			int top = (v == null) ? 0 : v.getTop();
			tmplistView.setSelectionFromTop(tmplistView.getFirstVisiblePosition() + 1, top - 5);
		}
		// Ends the pull animation before refreshList runs, whether or not the page had any items.
		listView.onRefreshComplete();
		refreshList();
	}

	/**
	 * Inserts one blank Comment when the list is empty so the adapter still has a row, then
	 * notifies the adapter.
	 */
	final void refreshList() {
		if (questionList.size() == 0) {
			questionList.add(new Comment());
		}
		this.adapter.notifyDataSetChanged();
	}

	final LoadingDialog showLoadingDialog() {
		LoadingDialog loading = new LoadingDialog(this);
		loading.setMessage("数据获取中");
		loading.show();
		return loading;
	}

	@Override
	public boolean shouldSkipPageStats() {
		return false;
	}

	@Override
	public void goBack() {
		// Removes the placeholder added by refreshList, recognised as a single entry reporting
		// isEmpty, so the static list does not carry it into the next instance.
		if (questionList.size() == 1 && questionList.get(0).isEmpty() ) {
			questionList.remove(0);
		}
		this.finish();
	}

	@Override
	public boolean supportsThemeSwitch() {
		return false;
	}

	/**
	 * Only the author of the item at this adapter position gets the confirm dialog; for anyone
	 * else, or when no user code is set, nothing happens. The delete itself is left to
	 * DeleteProblemDialogListener, which receives the item and position.
	 */
	public void deleteQuestion(final int position) {
		final Comment item = (Comment) this.adapter.getItem(position);
		final String userCode = UserSession.getUserCode();
		Logger2.debug(" position is "+position + "  userCode is "+userCode + " answerUser.getUserId() is "+item.getUserCode());
		if (userCode != null && userCode.equals(item.getUserCode())) {
			final ConfirmDialog dialog = ConfirmDialog.create(this);
			dialog.setMessage("确定删除提问").setPositiveText("确定").setNegativeText("取消").build().setOnConfirmListener(
					new DeleteProblemDialogListener(this, dialog, item, position)).show();
		}

	}

	/**
	 * Adds a thumbnail query to the image URL. When sizes are known, the width is screen width
	 * minus head size and row gap, e.g. 1080 - (120 + 30) gives 930x300; otherwise only the height
	 * is fixed, as x300.
	 */
	public String buildThumbnailUrl(final String origUrl) {
		String imageThumbUrl;
		if (headSize==0||screenWidth==0) {
			imageThumbUrl = origUrl + "?imageMogr2/thumbnail/x" + thumbnailSize;
		}else{
			int imageRightPadding = headSize + dividerHeight;
			imageThumbUrl = origUrl + "?imageMogr2/thumbnail/" + (screenWidth - imageRightPadding) + "x"
					+ thumbnailSize;
			Logger2.debug(imageThumbUrl);
		}

		return imageThumbUrl;
	}
	
	// update problem views after a problem was updated or a new one was asked
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 4096 returns the changed problem under qtime and its list position under
		// index-tag. The counts and solved status are copied onto the existing entry, and an index
		// outside the list triggers a reload from offset 0.
		int problemUpdated = 4096;
		if (requestCode == problemUpdated && data!=null) {
			Bundle dat = data.getExtras();
			if (dat!=null) {
				Comment temp = (Comment)dat.getSerializable("qtime");
				int index = dat.getInt("index-tag");
				if (index>=0 && index<questionList.size()) {
					Comment theProblem = questionList.get(index);
					theProblem.setSolutionsTotal(temp.getSolutionsTotal());
					theProblem.setPCommentsTotal(temp.getPCommentsTotal());
					theProblem.setSCommentsTotal(temp.getSCommentsTotal());
					theProblem.setStatus(temp.isSolved() ? 1 : 0);
					adapter.notifyDataSetChanged();
				}else{
					fetchQuestions(0);
				}
			}
		}
		int probledaskedSuccess = 4097;
		// A new problem arrives under AskAndAnswer. The placeholder is removed first so it does
		// not sit below real data, the new item goes to the top, the list scrolls there, and a
		// page is fetched from offset questionList.size().
		if (resultCode == probledaskedSuccess && data!=null) {
			Comment newProblem = (Comment)data.getExtras().getSerializable("AskAndAnswer");
			if (questionList.size()==1 && questionList.get(0).isEmpty()) {
				questionList.remove(0);
				adapter.notifyDataSetChanged();
			}
			questionList.addFirst(newProblem);
			refreshList();
			((ListView) listView.getRefreshableView()).smoothScrollToPosition(0);
			fetchQuestions(questionList.size());
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back goes through goBack, so pressing the hardware key also removes the placeholder.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
