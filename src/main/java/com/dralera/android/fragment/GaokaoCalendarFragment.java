/*
 * Shows a calendar page whose done button plays a brief "+1" effect: each click makes the label
 * visible, runs the zan animation and posts a runnable to the fragment's Handler that hides the
 * label 800 ms later. The label and the animation are looked up once in onViewCreated, and the
 * click handler reuses them.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.dralera.android.base.BaseFragment;
import com.dralera.lib.R;
import com.dralera.android.LibSettings;

public class GaokaoCalendarFragment extends BaseFragment{

	TextView plusOneText;
	Animation zanAnimation;
	Handler handler = new Handler();
	Button doneButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.gaokaocalendar,
				null);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		plusOneText = (TextView) view.findViewById(R.id.tv_one);
		plusOneText.setText("+1");
		zanAnimation = AnimationUtils.loadAnimation(LibSettings.getContext(),
				R.anim.zan_animation);

		doneButton = (Button) view.findViewById(R.id.doneed);
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				plusOneText.setVisibility(View.VISIBLE);
				plusOneText.startAnimation(zanAnimation);
				// Each click within 800 ms posts its own hide runnable, so the label disappears
				// 800 ms after the first of those clicks.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						plusOneText.setVisibility(View.GONE);
					}
				}, 800);
			}
		});
	}
}
