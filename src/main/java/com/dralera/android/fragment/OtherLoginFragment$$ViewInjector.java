/*
 * Binds the login fragment's two text fields and two code buttons to their views, and sends clicks
 * from seven views to the fragment's single onClick method. Calling reset later clears the four
 * stored fields. If a required view is missing, the finder fails inside inject instead of leaving
 * a field null.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OtherLoginFragment$$ViewInjector<T extends OtherLoginFragment> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup passes a description naming the field, so a missing or mistyped view reports
		// which binding failed.
		target.et_phone = (EditText) finder.castView((View) finder.findRequiredView(source, 2131689838, "field 'et_phone'"), 2131689838, "field 'et_phone'");
		target.et_pwd = (EditText) finder.castView((View) finder.findRequiredView(source, 2131689842, "field 'et_pwd'"), 2131689842, "field 'et_pwd'");
		// Every bound click goes to onClick, which tells the views apart by id.
		View.OnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		};
		// Both code buttons are stored on the target and given the shared debouncing listener,
		// which drops rapid repeat clicks.
		View view = (View) finder.findRequiredView(source, 2131689841, "field 'btn_message_code' and method 'onClick'");
		target.btn_message_code = (Button) finder.castView(view, 2131689841, "field 'btn_message_code'");
		view.setOnClickListener(click);
		View view2 = (View) finder.findRequiredView(source, 2131689844, "field 'btn_voice_code' and method 'onClick'");
		target.btn_voice_code = (Button) finder.castView(view2, 2131689844, "field 'btn_voice_code'");
		view2.setOnClickListener(click);
		((View) finder.findRequiredView(source, 2131690024, "method 'onClick'")).setOnClickListener(click);
		((View) finder.findRequiredView(source, 2131690027, "method 'onClick'")).setOnClickListener(click);
		((View) finder.findRequiredView(source, 2131690028, "method 'onClick'")).setOnClickListener(click);
		((View) finder.findRequiredView(source, 2131690029, "method 'onClick'")).setOnClickListener(click);
		((View) finder.findRequiredView(source, 2131690025, "method 'onClick'")).setOnClickListener(click);
	}
	
	/**
	 * Only the four stored fields are cleared; the click listeners stay on the views.
	 */
	@Override
	public void reset(T target) {
		target.et_phone = null;
		target.et_pwd = null;
		target.btn_message_code = null;
		target.btn_voice_code = null;
	}
}
