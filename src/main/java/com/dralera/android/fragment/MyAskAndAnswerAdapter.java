/*
 * Binds rows of comments for the ask-and-answer list, reusing recycled row views through a
 * ViewHolder kept in the view's tag. Each row shows a tag text chosen by problem type, the time,
 * the content (with a colored prefix when accepted) and a comment count drawn in two sizes.
 * Tapping the count or the row opens the answer screen through AnswerClickListener; a long press
 * asks to delete through QuestionLongClickListener.
 */
package com.dralera.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvivia.tifenapp.R;
import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

@SuppressLint("InflateParams")
class MyAskAndAnswerAdapter extends ListBaseAdapter {
	final MyAskAndAnswerFragment fragment;

	public MyAskAndAnswerAdapter(MyAskAndAnswerFragment fragment,
			ArrayList list, Context context) {
		super(list, context);
		this.fragment = fragment;
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		MyAskAndAnswerFragment$ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myaskandanswer, null);
			holder = new MyAskAndAnswerFragment$ViewHolder(fragment, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyAskAndAnswerFragment$ViewHolder) convertView.getTag();
		}
		// The long-click listener is rebuilt on each bind, so it holds the current position and
		// not the one the recycled view was first made for.
		convertView.setOnLongClickListener(new QuestionLongClickListener(
				fragment, position));
		if (position == 0) {
			// 分隔线
			holder.gap.setVisibility(View.VISIBLE);
			holder.dividerTop.setVisibility(View.VISIBLE);
		} else {
			holder.gap.setVisibility(View.GONE);
			holder.dividerTop.setVisibility(View.GONE);
		}
		Comment entity = ((Comment) fragment.items.get(position));
		// 科目提问
		if ("timu".equals(entity.getProblemType())) {
			holder.qTag.setText(entity.getKemu());
		} else { // 经验提问
			holder.qTag.setText(entity.getTag());
		}
		holder.qTime.setText(entity.getTime());

		// A row with an image URL has its content replaced on the entity itself. The placeholder
		// therefore stays in the list, and later binds show it too.
		if (!TextUtils.isEmpty(entity.getImgUrl())) {
			entity.setContent("{图片回答}");
		}
		if (entity.isAccepted()) {
			ForegroundColorSpan color = new ForegroundColorSpan(fragment
					.getResources().getColor(R.color.solveColor));
			Spannable solved = (Spannable) SpannableStringBuilder
					.valueOf("-已采纳-" + entity.getContent());
			// The color span covers just the 5-character "-已采纳-" prefix, the range [0, 5).
			solved.setSpan(color, 0, "-已采纳-".length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.qContent.setText(solved);
		} else {
			holder.qContent.setText(entity.getContent());
		}
		String sc = String.valueOf(entity.getSCommentsTotal());
		Spannable solution = (Spannable) SpannableStringBuilder
				.valueOf(sc + " 评论");
		// getDimension returns pixels, and this AbsoluteSizeSpan constructor takes pixels, so the
		// sizes follow the dimension resources. Example: with 3 comments, the text "3 评论" gets the
		// larger size on [0, 1) and the smaller size on [1, 4).
		AbsoluteSizeSpan sp = new AbsoluteSizeSpan(
				(int) fragment.getResources().getDimension(R.dimen.textSize16));
		AbsoluteSizeSpan sp2 = new AbsoluteSizeSpan(
				(int) fragment.getResources().getDimension(R.dimen.textSize12));
		solution.setSpan(sp, 0, sc.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		solution.setSpan(sp2, sc.length(), solution.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.qReply.setText(solution);
		holder.qReply.setOnClickListener(new AnswerClickListener(this, entity,
				position));
		convertView.setOnClickListener(new ItemReplyClickListener(this, holder));
		return convertView;
	}
}
