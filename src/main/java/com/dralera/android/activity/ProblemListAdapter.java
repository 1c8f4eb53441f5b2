/*
 * Binds the activity's shared static question list to the problem list view. A lone empty Comment
 * is drawn as a full-height placeholder instead of a row. Other positions reuse inflated rows
 * through a ProblemViewHolder kept in the view's tag. Each bind attaches fresh listeners that
 * carry the row's position and problem, so taps open the answer screen or photo viewer and long
 * presses offer deletion.
 */
package com.dralera.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.entity.Comment;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.view.EmptyView;
import com.telvivia.tifenapp.R;

@SuppressLint("InflateParams")
class ProblemListAdapter extends BaseAdapter {

    final AskQuestionActivity activity;
    /**
     * View type ids. getViewTypeCount returns typeItem + 1 = 2, which covers both 0 and 1.
     */
    private final int typeEmpty;
    private final int typeItem;
    private final Context context;

    public ProblemListAdapter(AskQuestionActivity activity, Context c) {
        this.activity = activity;
        typeEmpty = 0;
        typeItem = 1;
        context = c;
    }

    @Override
    public int getCount() {
        return AskQuestionActivity.questionList.size();
    }

    @Override
    public Object getItem(int position) {
        return AskQuestionActivity.questionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public boolean isEmpty() {
        return AskQuestionActivity.questionList == null || AskQuestionActivity.questionList.size() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = typeItem;
        // The placeholder case is only a list of exactly one item whose isEmpty() is true. A real
        // item in a one-item list stays a normal row.
        if (getCount() == 1 && ((Comment) getItem(position)).isEmpty()) {
            itemViewType = typeEmpty;
        }
        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        return typeItem + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == typeEmpty) {
            // A new EmptyView is built on every call and never reuses convertView. It is sized to
            // the list view's current height so it fills the visible area.
            convertView = new EmptyView(context);
            EmptyView mEmptyView = (EmptyView) convertView;
            mEmptyView.setImage(R.drawable.list_empty_icon);
            mEmptyView.setText("不错，都是大神呢，这道题竟然没人需要提问");
            mEmptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, activity.listView.getHeight()));
        } else {
            ProblemViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ProblemViewHolder(activity);
                // Inflated with a null parent; the class-level InflateParams suppression covers
                // this call.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_askquestion, null);
                viewHolder.topGap = convertView.findViewById(R.id.top_gap);
                viewHolder.avatar = (ImageView) convertView.findViewById(R.id.headicon);
                viewHolder.username = (TextView) convertView.findViewById(R.id.username);
                viewHolder.time = (TextView) convertView.findViewById(R.id.asktime);
                viewHolder.content = (TextView) convertView.findViewById(R.id.askcontent);
                viewHolder.reply = (TextView) convertView.findViewById(R.id.reply);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.askimage);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ProblemViewHolder) convertView.getTag();
            }

            // Listeners are replaced on each bind, so a recycled view never keeps the previous
            // row's position.
            convertView.setOnLongClickListener(new ProblemLongClickListener(activity, position));

            Comment problem = (Comment) AskQuestionActivity.questionList.get(position);
            ImageLoader.load(viewHolder.avatar, problem.getHeadIcon());
            viewHolder.username.setText(problem.getUserName());
            viewHolder.time.setText(problem.getTime());
            if (problem.isSolved()) {
                int color = activity.getResources().getColor(R.color.solveColor);
                ForegroundColorSpan _span = new ForegroundColorSpan(color);
                // The prefix is 5 characters, so the solve color spans indices 0 to 5.
                // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the colored range, but
                // not text inserted after it.
                String topic = "-已解决-" + problem.getContent();
                Spannable _blank = SpannableStringBuilder.valueOf(topic);
                _blank.setSpan(_span, 0, "-已解决-".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.content.setText(_blank);
            } else {
                viewHolder.content.setText(problem.getContent());
            }

            // Only the first row shows the top gap; recycled views are reset either way.
            viewHolder.topGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // The count is printed directly before the answer label, so 3 gives "3回答".
            viewHolder.reply.setText(problem.getSolutionsTotal() + "回答");
            viewHolder.reply.setOnClickListener(new ReplyClickListener(ProblemListAdapter.this, problem, position));
            // A missing, empty or literal "null" URL hides the image. Every branch sets
            // visibility, so a recycled row never shows a stale image.
            if (!TextUtils.isEmpty(problem.getImgUrl())) {
                if (!"null".equals(problem.getImgUrl())) {
                    viewHolder.image.setVisibility(View.VISIBLE);
                    final String thumb = activity.buildThumbnailUrl(problem.getImgUrl());
                    ImageLoader.loadThumbnail(viewHolder.image, thumb);
                    viewHolder.image.setOnClickListener(new ImageClickListener(ProblemListAdapter.this, problem));
                    viewHolder.image.setOnLongClickListener(new ImageLongClickListener(ProblemListAdapter.this, position));
                } else {
                    viewHolder.image.setVisibility(View.GONE);
                }
            } else {
                viewHolder.image.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new ItemClickListener(ProblemListAdapter.this, viewHolder));
        }
        return convertView;
    }

}
