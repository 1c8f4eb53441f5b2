/*
 * Binds rows of comments that show a solved status and an answer count, reusing recycled row views
 * through a ViewHolder kept in the view's tag. For each row it sets the tag text, the time, the
 * content (with a colored prefix when solved) and the answer count, which is drawn in two text
 * sizes. It then installs fresh listeners: tapping the count or the row opens the answer screen
 * through SolvedAnswerClickListener, and a long press starts deletion through
 * QuestionLongClickListener.
 */
package com.dralera.android.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
class MyAnswerAdapter extends ListBaseAdapter {

	final MyAskAndAnswerFragment fragment;

	public MyAnswerAdapter(MyAskAndAnswerFragment fragment, ArrayList items,
			Context context) {
		super(items, context);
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
		Comment entity = ((Comment) fragment.items.get(position));
		// 科目提问
		if ("timu".equals(entity.getProblemType())) {
			holder.qTag.setText(entity.getKemu());
		} else { // 经验提问
			holder.qTag.setText(entity.getTag());
		}
		holder.qTime.setText(entity.getTime());

		// 已解决提问
		if (entity.isSolved()) {
			ForegroundColorSpan color = new ForegroundColorSpan(fragment
					.getResources().getColor(R.color.solveColor));
			Spannable solved = (Spannable) SpannableStringBuilder
					.valueOf("-已解决-" + entity.getContent());
			// The color covers only the prefix. "-已解决-" is 5 characters, so the span runs over [0,
			// 5) and the content after it keeps the default color.
			solved.setSpan(color, 0, "-已解决-".length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.qContent.setText(solved);
		} else {
			holder.qContent.setText(entity.getContent());
		}

		// Only the first row shows the top gap and divider. Every other row hides them explicitly,
		// because a recycled view may have been row 0.
		if (position == 0) {
			// 分隔线
			holder.gap.setVisibility(View.VISIBLE);
			holder.dividerTop.setVisibility(View.VISIBLE);
		} else {
			holder.gap.setVisibility(View.GONE);
			holder.dividerTop.setVisibility(View.GONE);
		}
		String sc = String.valueOf(entity.getSolutionsTotal());
		Spannable solution = (Spannable) SpannableStringBuilder
				.valueOf(sc + " 回答");
		// Sizes are in dip because the second argument is true. Example: 12 answers give "12 回答";
		// 16dip covers [0, 2) and 12dip covers [2, 5).
		AbsoluteSizeSpan sp = new AbsoluteSizeSpan(16, true);
		AbsoluteSizeSpan sp2 = new AbsoluteSizeSpan(12, true);
		solution.setSpan(sp, 0, sc.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		solution.setSpan(sp2, sc.length(), solution.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		holder.qReply.setText(solution);
		// Listeners are recreated on every bind, so a recycled view always carries the position
		// and entity of the row it now shows.
		holder.qReply.setOnClickListener(new SolvedAnswerClickListener(this,
				entity, position));
		convertView.setOnClickListener(new ItemReplyClickListener2(this, holder));
		convertView.setOnLongClickListener(new QuestionLongClickListener(
				fragment, position));
		return convertView;
	}
}
