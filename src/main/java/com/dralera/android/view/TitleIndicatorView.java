/*
 * names keeps the titles given to setTitles, so a tab index turns into a title for the listener
 * and a title turns into an index for selection. The listener is wrapped as a PageIndexListener
 * that overrides only onIndexSelected.
 */
package com.dralera.android.view;

import java.util.Arrays;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ShortIndicatorView addressed by title: a tapped title goes to the listener, and the pager's
 * moves select titles by name.
 */
public class TitleIndicatorView extends ShortIndicatorView {

	public interface OnTitleClickListener {
		void onTitleClick(String title);
	}

	private String[] names = new String[0];

	public TitleIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitles(String... titles) {
		names = titles;
		setupTitles(titles);
	}

	public void setOnTitleClickListener(final OnTitleClickListener listener) {
		setOnTitleSwitchListener(new PageIndexListener() {
			@Override
			public void onIndexSelected(int index) {
				listener.onTitleClick(names[index]);
			}
		});
	}

	public void selectTitle(String title) {
		// A title not in names gives index -1, which colours no title and draws no bar.
		setCurrentIndex(Arrays.asList(names).indexOf(title));
	}

	/** The pager came to rest on this title. */
	public void settleTitle(String title) {
		selectTitle(title);
	}

	/** The pager is being dragged away from this page; it stays marked until it settles. */
	public void dragFrom(int position) {
		setCurrentIndex(position);
	}

	public void resetTitles() {
		// Calls setupTitles with no names, which leaves no tabs; names is left as it was.
		setupTitles();
	}
}
