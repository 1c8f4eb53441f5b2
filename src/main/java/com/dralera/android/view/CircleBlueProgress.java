/*
 * A composite loading indicator: each constructor chains to the three-argument one, which inflates
 * the loading_indator layout into this RelativeLayout and keeps its text view and progress bar in
 * fields.
 */
package com.dralera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvivia.tifenapp.R;

public class CircleBlueProgress extends RelativeLayout {

	private TextView contentText;
	private ProgressBar progressBar;
	
	public CircleBlueProgress(Context context) {
		this(context, null);
	}

	public CircleBlueProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleBlueProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Passing this as the root attaches the inflated views directly, so view here is this
		// layout itself.
		View view = View.inflate(context, R.layout.loading_indator, this);
		contentText = (TextView)view.findViewById(R.id.tv_content);
		progressBar = (ProgressBar)view.findViewById(R.id.pb_loading);
	}
	
	
	
}
