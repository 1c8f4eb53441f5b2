/*
 * Click handler that toggles the expandable original-question panel. When the panel is collapsed
 * it shows the collapse label and icon, then expands it; otherwise it shows the view label and
 * icon, then collapses it. Logger2.flush runs after every click.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

// 切换问题视图的事件监听
class CommentToggleClickListener implements View.OnClickListener {

	final CommentQActivity activity;

	CommentToggleClickListener(CommentQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.expandLayout.isCollapsed()) {
			activity.showQuickLookIcon("收回原题", activity.getResources().getDrawable(R.drawable.shouhui));
			activity.expandLayout.expand();
		} else {
			activity.showQuickLookIcon("查看原题", activity.getResources().getDrawable(R.drawable.chakan));
			activity.expandLayout.collapse();
		}
		Logger2.flush();
	}

}
