/*
 * Connects DiscoverFragment's views. The app tile gets both a field and a click handler, the app
 * name and icon get fields only, and seven further ids get click handlers only. Every click
 * handler passes the clicked view to target.onClick, which chooses an action by view id.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DiscoverFragment$$ViewInjector<T extends DiscoverFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// rl_single_app is looked up once and used both as a field and as a click source, which is
		// why the description names both.
		view = finder.findRequiredView(source, 2131624482, "field 'rl_single_app' and method 'onClick'");
		target.rl_single_app = finder.castView(view, 2131624482, "field 'rl_single_app'");
		// Each view gets its own DebouncingOnClickListener, whose doClick hands the view p0 to the
		// fragment's single onClick.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, 2131624484, "field 'tv_app_name'");
		target.tv_app_name = finder.castView(view, 2131624484, "field 'tv_app_name'");
		view = finder.findRequiredView(source, 2131624483, "field 'img_app_ico'");
		target.img_app_ico = finder.castView(view, 2131624483, "field 'img_app_ico'");
		// Views bound only for clicks are found as required views but are not kept in fields.
		view = finder.findRequiredView(source, 2131624474, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, 2131624475, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, 2131624476, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, 2131624478, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, 2131624479, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, 2131624481, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, 2131624480, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
	}

	/**
	 * reset clears the three fields only; the click listeners set in inject stay on their views.
	 */
	@Override public void reset(T target) {
		target.rl_single_app = null;
		target.tv_app_name = null;
		target.img_app_ico = null;
	}
}
