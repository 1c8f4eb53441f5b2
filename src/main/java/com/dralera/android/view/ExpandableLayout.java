/*
 * Builds two full-width RelativeLayout parts in code, inflates the layouts named by the header and
 * content attributes into them and hides the content. Taps reach expandStateListener through
 * ExpandHeaderClickListener and CollapseHeaderClickListener. expand measures the content's natural
 * height and animates from 0 up to it with ExpandAnimation; collapse animates down from the last
 * measured height with CollapseAnimation. setExpanded switches at once without animating.
 * isExpanded, isAnimating, contentView and animationDuration are package-visible, so classes of
 * this package can reach them.
 */
package com.dralera.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvivia.tifenapp.R;

/**
 * A header above a content part that opens and closes with a height animation. The parts are
 * filled from the elHeaderLayout / elContentLayout attributes; the content starts closed. Header
 * taps go to the listener as onExpand, content taps as onCollapse; the default listener toggles.
 */
public class ExpandableLayout extends LinearLayout {

	boolean isExpanded;
	boolean isAnimating;
	ExpandStateListener expandStateListener = new ToggleExpandCallback(this);
	final View contentView;
	final int animationDuration;
	private final RelativeLayout headerLayout;

	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
		// Duration in milliseconds; 300 when the attribute is absent.
		animationDuration = a.getInt(R.styleable.ExpandableLayout_elDuration, 300);
		// A missing attribute gives 0, so the part stays an empty RelativeLayout.
		headerLayout = addPart(a.getResourceId(R.styleable.ExpandableLayout_elHeaderLayout, 0));
		contentView = addPart(a.getResourceId(R.styleable.ExpandableLayout_elContentLayout, 0));
		// Recycled after both ids and the duration are read; the TypedArray must not be used
		// afterwards.
		a.recycle();
		// Starts closed, which matches the false default of isExpanded.
		contentView.setVisibility(GONE);
		// init is also public; calling it again only replaces the two click listeners with new
		// ones.
		init();
	}

	private RelativeLayout addPart(int layout) {
		RelativeLayout part = new RelativeLayout(getContext());
		// 0 means no layout was given, and inflating resource id 0 would throw.
		if (layout != 0) {
			inflate(getContext(), layout, part);
		}
		// Full width and wrapped height, which expand relies on when it measures with the layout's
		// exact width.
		addView(part, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return part;
	}

	/** Hooks the taps on the two parts to the listener. */
	public void init() {
		headerLayout.setOnClickListener(new ExpandHeaderClickListener(this));
		contentView.setOnClickListener(new CollapseHeaderClickListener(this));
	}

	public void initLayout() {
		init();
	}

	public void setOnOnExpandableClickListener(ExpandStateListener listener) {
		expandStateListener = listener;
	}

	public RelativeLayout getHeaderRelativeLayout() {
		return headerLayout;
	}

	public RelativeLayout getContentRelativeLayout() {
		// The cast holds because addPart always returns a RelativeLayout.
		return (RelativeLayout) contentView;
	}

	public boolean isCollapsed() {
		return !isExpanded;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	/** Opens or closes the content at once. */
	public void setExpanded(boolean expanded) {
		isExpanded = expanded;
		// Resets a fixed height, such as the 0 that expand sets, so the content takes its natural
		// size.
		contentView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		contentView.setVisibility(expanded ? VISIBLE : GONE);
	}

	public void expand() {
		expand(contentView);
	}

	public void collapse() {
		collapse(contentView);
	}

	void expand(View view) {
		// Measures at the layout's width with unbounded height to get the full natural height,
		// even while the view is GONE.
		view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int target = view.getMeasuredHeight();
		// Height 0 before the view turns visible, so it does not flash at full size before the
		// first animation frame.
		view.getLayoutParams().height = 0;
		view.setVisibility(VISIBLE);
		animate(view, new ExpandAnimation(this, view, target));
	}

	void collapse(View view) {
		// Starts from the last measured height, so the content should have been laid out; a view
		// never measured gives 0.
		animate(view, new CollapseAnimation(this, view, view.getMeasuredHeight()));
	}

	private void animate(View view, Animation animation) {
		// Set here so both directions use the duration read from the attributes.
		animation.setDuration(animationDuration);
		view.startAnimation(animation);
	}
}
