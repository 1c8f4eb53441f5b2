/*
 * The wrapper is a vertical LinearLayout holding a header hint, the wrapped view and a footer
 * hint. onInterceptTouchEvent decides once per gesture whether a move becomes a pull, and takes
 * over the gesture when it does. onTouchEvent then sizes the hint from half the finger travel, and
 * on release either starts a refresh or closes the hints. The fields pulling, lastY and refreshing
 * are shared by these methods. A refresh blocks new pulls until onRefreshComplete() is called.
 * Subclasses supply the view and the two edge tests.
 */
package com.dralera.android.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-down refresh / pull-up load-more wrapper around a scrolling view. A pull that starts at the
 * top (or bottom) edge of the wrapped view opens a hint above (or below) it; released past the
 * threshold it stays open as "refreshing" and the listeners are called, until
 * onRefreshComplete(). Mode bits: 1 pull down, 2 pull up (default both); any other value turns
 * pulling off.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshBase refreshView);
	}

	/**
	 * Row 0 is the header and row 1 the footer. Column 0 shows below the threshold, column 1 at or
	 * past it, and column 2 while refreshing.
	 */
	private static final String[][] HINTS = { { "下拉刷新", "松开刷新", "正在刷新..." },
			{ "上拉加载更多", "松开加载更多", "正在加载..." } };

	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	/**
	 * Pull distance in pixels that triggers a refresh, and also the height a hint keeps while
	 * refreshing.
	 */
	private final int threshold;
	private final int touchSlop;
	private int mode = 3;
	/**
	 * The y of the down event, then reset to the y where the pull was recognised, so hint height
	 * counts from there.
	 */
	private float lastY;
	private PullDirection pulling;
	/**
	 * While true, no new pull can start.
	 */
	private boolean refreshing;
	private com.dralera.android.pull2refresh.OnRefreshListener listener;
	private OnRefreshListener refreshViewListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60dp in pixels; for example density 2 gives 120.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Called from the constructor, so the subclass's own field initialisers have not run yet.
		refreshableView = createRefreshableView(context);
		header = addHint(context);
		// The children are added in this order, so the header sits above the view and the footer
		// below it; height 0 with weight 1 lets the view fill what the hints leave.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		footer = addHint(context);
	}

	private TextView addHint(Context context) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		// Height 0 keeps the hint hidden until showHint sizes it.
		addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return hint;
	}

	protected abstract T createRefreshableView(Context context);

	/** The wrapped view shows its first line. */
	protected abstract boolean isReadyForPullDown();

	/** The wrapped view shows its last line. */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(com.dralera.android.pull2refresh.OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshViewListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
			// A new gesture forgets the direction of the previous one.
			pulling = null;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && pulling == null && !refreshing) {
			float dy = ev.getY() - lastY;
			// The move must pass the touch slop. For example, with slop 16, dy 20, mode bit 1 set
			// and the view at its top, the pull becomes TOP.
			if (dy > touchSlop && (mode & 1) != 0 && isReadyForPullDown()) {
				pulling = PullDirection.TOP;
			} else if (dy < -touchSlop && (mode & 2) != 0 && isReadyForPullUp()) {
				pulling = PullDirection.BOTTOM;
			}
			if (pulling != null) {
				// Restarting from here keeps the slop distance out of the hint height.
				lastY = ev.getY();
			}
		}
		// True hands the rest of the gesture to onTouchEvent instead of the wrapped view.
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// No pull yet: the event runs through the same detection, and claiming it keeps later
		// moves arriving here.
		if (pulling == null) {
			onInterceptTouchEvent(ev);
			return true;
		}
		boolean top = pulling == PullDirection.TOP;
		// Half the travel, made positive away from the edge. For example, TOP with lastY 100 and y
		// 261 gives (int)(161/2) = 80.
		int distance = (int) ((ev.getY() - lastY) / 2) * (top ? 1 : -1);
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Moving back past the start gives a negative distance, so the height clamps to 0. The
			// text switches column at the threshold; for example, 80 against 120 still shows
			// column 0.
			showHint(top ? header : footer, Math.max(distance, 0), HINTS[top ? 0 : 1][distance >= threshold ? 1 : 0]);
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// Release and cancel both judge by the distance of that last event.
			if (distance >= threshold) {
				refresh(pulling);
			} else {
				// A short pull closes both hints and clears pulling.
				onRefreshComplete();
			}
		}
		return true;
	}

	private void showHint(TextView hint, int height, String text) {
		hint.setText(text);
		// The height is changed on the existing LayoutParams; it only takes effect through the
		// requestLayout that follows.
		hint.getLayoutParams().height = height;
		hint.requestLayout();
	}

	private void refresh(PullDirection direction) {
		// The flag is set before the listeners run, so a listener that completes at once leaves
		// refreshing false.
		refreshing = true;
		boolean top = direction == PullDirection.TOP;
		showHint(top ? header : footer, threshold, HINTS[top ? 0 : 1][2]);
		if (listener != null) {
			// The same listener gets both calls, onRefresh first.
			listener.onRefresh(direction);
			listener.onPull(direction);
		}
		if (refreshViewListener != null) {
			refreshViewListener.onRefresh(this);
		}
	}

	/** Ends a refresh or load-more: the hints close. */
	public void onRefreshComplete() {
		// Clears the state of both directions, so it is harmless when nothing is open.
		refreshing = false;
		pulling = null;
		showHint(header, 0, "");
		showHint(footer, 0, "");
	}

	public void onLoadComplete() {
		// Load-more has no separate ending; it closes the hints the same way.
		onRefreshComplete();
	}
}
