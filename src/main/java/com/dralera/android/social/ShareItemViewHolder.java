/*
 * Holds the icon and label views of one share cell so ShareItemAdapter can refill a recycled view
 * without searching it again.
 */
package com.dralera.android.social;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemViewHolder {

	ImageView icon;
	TextView label;
	
	final ShareItemAdapter adapter;
	
	ShareItemViewHolder(ShareItemAdapter adapter){
		this.adapter = adapter;
	}
	
}
