/*
 * Feeds the share dialog's list view with one cell per ShareItem. Each cell inflates share_item
 * and takes its icon and label from the item's ShareTarget. Recycled cells keep a
 * ShareItemViewHolder in their tag, and the text colours come from owner.activity's resources.
 */
package com.dralera.android.social;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivia.tifenapp.R;

import java.util.ArrayList;

class ShareItemAdapter extends BaseAdapter {

	/**
	 * The caller's list is kept by reference, not copied, so later changes to it appear once the
	 * list view refreshes.
	 */
	private final ArrayList<ShareItem> items;
	final SocialShare owner;
	private ColorStateList textColors;

	public ShareItemAdapter(SocialShare owner, ArrayList<ShareItem> viewItems) {
		this.owner = owner;
		this.items = viewItems;
		// Android uses the first state set that matches. A negative attribute means "not pressed",
		// so unpressed labels get text_color_lv2 and pressed labels get header_color.
		textColors = new ColorStateList(new int[][] {
				{ -android.R.attr.state_pressed },
				{ android.R.attr.state_pressed }, },
				new int[] {
						owner.activity.getResources().getColor(
								R.color.text_color_lv2),
						owner.activity.getResources().getColor(
								R.color.header_color), });
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, because items carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareItemViewHolder holder = null;
		// A recycled view already has its holder in its tag, so findViewById runs only when a new
		// cell is inflated.
		if (convertView == null) {
			holder = new ShareItemViewHolder(this);

			convertView = LayoutInflater.from(owner.activity).inflate(
					R.layout.share_item, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv);
			holder.label = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ShareItemViewHolder) convertView.getTag();
		}
		// The item's target must not be null here, because its label and icon are read without a
		// check.
		ShareItem item = (ShareItem) items.get(position);
		ShareTarget target = item.getTarget();
		holder.label.setText(target.getLabel());
		holder.label.setTextColor(textColors);
		holder.icon.setImageResource(target.getIconRes());
		return convertView;
	}

}
