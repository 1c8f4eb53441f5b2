/*
 * setupTitles rebuilds one equally weighted tab per name, each holding a title and a hidden badge,
 * and marks tab 0. current is written by setCurrentIndex, which recolours the titles and redraws,
 * and is read by dispatchDraw to paint the accent bar. selectTitle adds the listener calls, and a
 * tap maps the tapped tab to its child index. Badges are addressed by index, and setIndicator
 * picks the one setIndicatorflag writes to.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralera.android.drawable.RoundedBackgroundDrawable;

/**
 * Row of tab titles with a short line under the current one, as wide as its text. A tab can show
 * a red count badge. Tapping a tab selects it and tells the listener.
 */
public class ShortIndicatorView extends LinearLayout implements View.OnClickListener {

	private static final int ACCENT = 0xFF17B6ED;
	private final Paint paint = new Paint();
	/**
	 * Empty until setupTitles runs, so setCurrentIndex and dispatchDraw loop over nothing before
	 * that.
	 */
	private TextView[] titles = new TextView[0];
	private TextView[] badges = new TextView[0];
	private int current;
	/**
	 * The badge setIndicatorflag writes to, chosen by setIndicator; 0 until then.
	 */
	private int indicatorIndex;
	private PageIndexListener listener;

	public ShortIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		paint.setColor(ACCENT);
	}

	public void setupTitles(String... names) {
		removeAllViews();
		titles = new TextView[names.length];
		badges = new TextView[names.length];
		for (int i = 0; i < names.length; i++) {
			LinearLayout tab = new LinearLayout(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(this);
			titles[i] = new TextView(getContext());
			titles[i].setText(names[i]);
			tab.addView(titles[i]);
			badges[i] = new TextView(getContext());
			badges[i].setTextSize(10);
			badges[i].setTextColor(0xFFFFFFFF);
			badges[i].setPadding(8, 0, 8, 0);
			badges[i].setBackgroundDrawable(new RoundedBackgroundDrawable(20, false, 0xFFFF3B30));
			badges[i].setVisibility(GONE);
			tab.addView(badges[i]);
			// Width 0 with weight 1 splits the row evenly: three names on a 300 px row give 100 px
			// tabs.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		setCurrentIndex(0);
	}

	public void setOnTitleSwitchListener(PageIndexListener listener) {
		this.listener = listener;
	}

	/** Marks the tab without telling the listener (the pager moved). */
	public void setCurrentIndex(int index) {
		current = index;
		for (int i = 0; i < titles.length; i++) {
			titles[i].setTextColor(i == index ? ACCENT : 0xFF666666);
		}
		invalidate();
	}

	public int getCurrentIndex() {
		return current;
	}

	public void selectTitle(int index) {
		setCurrentIndex(index);
		if (listener != null) {
			listener.onIndexSelected(index);
			listener.onPageIndexChanged(index);
		}
	}

	@Override
	public void onClick(View v) {
		// Tabs are the only children and are added in order, so the child index equals the title
		// index.
		selectTitle(indexOfChild(v));
	}

	/** The badge of this tab is shown; setIndicatorflag sets its count. */
	public void setIndicator(int index) {
		indicatorIndex = index;
		badges[index].setVisibility(VISIBLE);
	}

	public void setIndicatorflag(int count) {
		badges[indicatorIndex].setText(String.valueOf(count));
	}

	public void clearIndicator(int index) {
		badges[index].setVisibility(GONE);
	}

	public void refreshTab(int index) {
		clearIndicator(index);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// With no tabs or a negative index, no bar is drawn.
		if (current >= 0 && current < titles.length) {
			View tab = getChildAt(current);
			int half = titles[current].getWidth() / 2;
			int center = tab.getLeft() + tab.getWidth() / 2;
			// The bar is 3 dp high at the bottom edge, centred on the tab and as wide as the title
			// text: a 60 px title in a tab spanning 100 to 200 draws from 120 to 180.
			canvas.drawRect(center - half, getHeight() - 3 * getResources().getDisplayMetrics().density, center + half, getHeight(), paint);
		}
	}
}
