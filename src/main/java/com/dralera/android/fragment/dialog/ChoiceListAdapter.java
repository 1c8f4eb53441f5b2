/*
 * Shows each ChoiceItem as a row with its text and a check icon visible only when the item is
 * selected, and hides the divider on the first row. ViewHolderAdapter supplies the row from
 * getLayoutId and the holder; bindView only fills it.
 */
package com.dralera.android.fragment.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.base.ViewHolder;
import com.dralera.android.base.ViewHolderAdapter;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

class ChoiceListAdapter extends ViewHolderAdapter<ChoiceItem> {//在这个框里面,未选中和要选中的都是用这个适配器,所以要设置是否选中图标显示.
	
	final ChoiceListFragment outer;
	/**
	 * The list is the same ArrayList the item click listener mutates, so notifyDataSetChanged
	 * shows the new selection.
	 */
	public ChoiceListAdapter(ChoiceListFragment outer,Context context, ArrayList list) {
		super(context, list);
		this.outer = outer;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.dialog_choose_item;
	}

	@Override
	public View bindView(int position, View convertView, ViewHolder holder) {
		TextView txtView = (TextView) holder.findView(R.id.tv);
		ImageView checkView = (ImageView) holder.findView(R.id.check);
		View divider = holder.findView(R.id.item_divider);
		ChoiceItem item = (ChoiceItem) getItem(position);
		// Only the text is shown; the subtitle is not bound.
		txtView.setText(item.text);
		checkView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
		checkView.setImageResource(R.drawable.duihao);
		// The first row hides its divider.
		if(position == 0){
			divider.setVisibility(View.GONE);
		}
		return convertView;
	}
	
}
