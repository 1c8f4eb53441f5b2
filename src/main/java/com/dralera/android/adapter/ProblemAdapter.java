/*
 * RecyclerView adapter over Question rows. Each row is inflated from the history layout, filled
 * with the subject, time, text and the line from replyText, and given a click listener. replyText
 * is the one hook a subclass changes, as SolutionAdapter does, so the rest of the binding is
 * shared.
 */
package com.dralera.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.activity.ItemClickCallback;
import com.dralera.android.entity.Question;
import com.telvivia.tifenapp.R;

import java.util.List;

/**
 * The user's own questions: subject, time, text and answer count. The list is kept by reference,
 * and a row click goes to the listener with the row's position.
 */
public class ProblemAdapter extends RecyclerView.Adapter<ViewHolder4AskHistory> {
	/**
	 * Not copied: adding to or removing from this list needs a notify call to reach the screen.
	 */
	final List<Question> items;
	final Context context;
	final ItemClickCallback listener;

	public ProblemAdapter(List<Question> items, Context context, ItemClickCallback listener) {
		this.items = items;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public ViewHolder4AskHistory onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder4AskHistory(LayoutInflater.from(context).inflate(R.layout.item_community_history, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder4AskHistory holder, int position) {
		Question item = items.get(position);
		holder.qTag.setText(item.getKemu());
		holder.qTime.setText(item.getTime());
		holder.qContent.setText(item.getContent());
		holder.qReply.setText(replyText(item));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time, so a row moved since binding reports its
				// current place.
				listener.onItemClick(v, holder.getAdapterPosition());
			}
		});
	}

	/** A question shows how many answers it has, e.g. "3 回答". */
	String replyText(Question item) {
		// Package-private, so a subclass in this package can override it. The count is joined by
		// string concatenation, so 0 gives "0 回答".
		return item.getSolutionsTotal() + " 回答";
	}
}
