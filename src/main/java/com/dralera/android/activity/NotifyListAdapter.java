/*
 * List adapter for notification rows. Each row is inflated once and its views are cached in a
 * NotifyListViewHolder kept as the view's tag. On every bind, the marker is colored by read state
 * and the title is set. Fresh click and long-click listeners carrying the row's current position
 * are then attached.
 */
package com.dralera.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.entity.AskAnswerMessage;
import com.telvivia.tifenapp.R;

import java.util.LinkedList;

@SuppressLint("InflateParams")
/**
 * 消息列表的适配器
 * 
 */
class NotifyListAdapter extends ListBaseAdapter {

	public NotifyListAdapter(NotifyActivity activity,
			LinkedList<? extends Object> list, Context context) {
		super(list, context);
		this.activity = activity;
	}

	@Override
	public View createItemView(int pos, View view, ViewGroup parent) {
		NotifyListViewHolder holder;
		// A null view means no recycled row exists; otherwise the holder stored with setTag when
		// the row was first inflated is reused.
		if (view == null) {
			holder = new NotifyListViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			// Passing parent with attachToRoot false gives the row layout parameters from the
			// parent without adding it to the parent here.
			view = inflater.inflate(R.layout.notification_list_item, parent,
					false);

			holder.pointFlag = view.findViewById(R.id.pointflag);
			holder.titleView = (TextView) view.findViewById(R.id.notify_title);

			view.setTag(holder);
		} else {
			holder = (NotifyListViewHolder) view.getTag();
		}

		AskAnswerMessage msg = (AskAnswerMessage) items.get(pos);
		// Only read value "0" gets the red drawable; any other value, including null, gets the
		// gray one.
		if ("0".equals(msg.getRead())) {
			holder.pointFlag.setBackgroundDrawable(activity.redDivider);
		} else {
			holder.pointFlag.setBackgroundDrawable(activity.grayDivider);
		}
		holder.titleView.setText(msg.getTitle());
		// Listeners are rebuilt on each bind because a recycled row may now show a different
		// position.
		view.setOnClickListener(new NotifyItemClickListener(activity, pos));
		view.setOnLongClickListener(new NotifyItemLongClickListener(activity,
				pos));

		return view;
	}

	final NotifyActivity activity;

}
