/*
 * RecyclerView adapter over Message rows. onCreateViewHolder inflates the message row layout,
 * onBindViewHolder fills it from the item at the position and sets a click listener, and refresh
 * redraws after the message store changes. The list is held by reference, so the owner's changes
 * and the clear in refresh are shared both ways.
 */
package com.dralera.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.activity.ItemClickCallback;
import com.dralera.android.entity.Message;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.util.ImageLoader;
import com.telvivia.tifenapp.R;

import java.util.List;

/**
 * Q&A messages: a red dot while unread ("read" is "0"), the sender, the time and the text. A row
 * click goes to the listener with the row's position.
 */
public class MessageAdapter extends RecyclerView.Adapter<ViewHolder4CommunityHistory> {
	/**
	 * Shared with the caller; changes to it reach the screen only after a notify call such as
	 * refresh.
	 */
	final List<Message> items;
	final Context context;
	final ItemClickCallback listener;

	public MessageAdapter(List<Message> items, Context context, ItemClickCallback listener) {
		this.items = items;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public ViewHolder4CommunityHistory onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder4CommunityHistory(LayoutInflater.from(context).inflate(R.layout.item_wenda_mesage, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder4CommunityHistory holder, int position) {
		Message item = items.get(position);
		// INVISIBLE keeps the dot's space, so the row does not shift once a message is read. Any
		// read value other than "0", null included, hides the dot.
		holder.pointFlag.setVisibility("0".equals(item.getRead()) ? View.VISIBLE : View.INVISIBLE);
		ImageLoader.loadImage(holder.qHead, item.getHeadIcon());
		holder.qName.setText(item.getUserName());
		holder.qTime.setText(item.getTime());
		holder.qContent.setText(item.getContent());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time, not captured at bind time, so it follows
				// rows that moved since binding.
				listener.onItemClick(v, holder.getAdapterPosition());
			}
		});
	}

	/**
	 * Redraws the rows; once the store holds no Q&A message (all were cleared), the list empties.
	 */
	public void refresh() {
		// The count is asked of MessageProxy with argument 2. When it is 0 the held list is
		// emptied before the redraw; otherwise the rows are redrawn from the list as it stands.
		if (MessageProxy.getVisibleCount(2) == 0) {
			items.clear();
		}
		notifyDataSetChanged();
	}
}
