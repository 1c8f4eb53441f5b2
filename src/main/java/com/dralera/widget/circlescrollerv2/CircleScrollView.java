/*
 * layoutPages is the centre of the view. onLayout calls it, and so does every scrollByInternal,
 * and it keeps the children in line with the scroll offset. A touch goes through
 * onInterceptTouchEvent and startDrag to onTouchEvent, which scrolls by each move's delta and,
 * when the finger lifts, passes the release velocity to FlingRunnable. Every change of state goes
 * through setScrollState, which tells the paging listener. The package-visible fields and methods
 * are shared with FlingRunnable, AutoScroller and AdapterDataObserver, which get this view in
 * their constructors. The view's last size is cached; a change of size, or a restore, rebuilds the
 * pages at the same slot.
 */
package com.dralera.widget.circlescrollerv2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless pager: page slot k lies k page sizes along the adapter's axis (2 horizontal, 1
 * vertical) and shows adapter item k modulo the item count, so scrolling never reaches an end.
 * Only the slots in view have child views; the others go back to a pool by view type. Pages are
 * dragged by touch, flung or snapped by FlingRunnable, and stepped by AutoScroller. The page under
 * the centre is the current one and is reported to the paging listener.
 * <p>
 * Scroll state bits: 1/2 dragging vertically/horizontally, 4/8 flinging vertically/horizontally,
 * 16 snapping to a page; 0 is idle.
 */
public class CircleScrollView extends ViewGroup {

    static final Interpolator sInterpolator = new EaseOutQuinticInterpolator();

    CircleAdapter mAdapter;
    /** The adapter position of the current page, -1 before the first layout. */
    int mCurrentPosition = -1;
    /**
     * Built on the main looper, so its posts run on the UI thread whatever thread creates the
     * view.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    final FlingRunnable flingRunnable;
    /**
     * In pixels per second, scaled for the screen. The maximum also caps the velocity read from
     * the tracker on release.
     */
    final int mMinFlingVelocity;
    final int mMaxFlingVelocity;
    boolean mPagingEnabled;
    /**
     * Size from the last layout. 0 makes the next onLayout treat the size as changed.
     */
    int mViewWidth;
    int mViewHeight;

    /**
     * How far a finger must move along the axis before the gesture becomes a drag.
     */
    private final int mTouchSlop;
    private final AutoScroller autoScroller;
    private final AdapterDataObserver observer = new AdapterDataObserver(this);
    /**
     * Detached holders, grouped by view type. addPage takes the last one added to a list.
     */
    private final SparseArray<List<ViewHolder>> pool = new SparseArray<List<ViewHolder>>();
    private int mScrollState;
    /**
     * Starts at 0, which matches neither axis, so until it is set every drag asks the parent not
     * to intercept.
     */
    private int parentOrientation;
    private OnScrollListener pagingListener;
    private VelocityTracker velocityTracker;
    /**
     * last* is the previous event, used for scroll deltas. down* is the press point, used for the
     * slop test.
     */
    private float lastX, lastY, downX, downY;
    /**
     * Read only when the old page size is not positive, as after a restore.
     */
    private int slotToRestore;

    public CircleScrollView(Context context) {
        this(context, null);
    }

    public CircleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        flingRunnable = new FlingRunnable(this);
        autoScroller = new AutoScroller(this);
    }

    public void setAdapter(CircleAdapter adapter) {
        if (mAdapter != null) {
            // Unregisters from the old adapter so its notifications no longer reach this view.
            mAdapter.unregisterObserver(observer);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
        // Calls the observer directly, so the view resets for the new adapter, or for none,
        // without waiting for a notification.
        observer.onChanged();
    }

    /** With paging, a released drag always settles on a whole page. */
    public void setShouldPaging(boolean paging) {
        mPagingEnabled = paging;
    }

    /**
     * The axis of the list holding this view (1 vertical, 2 horizontal). Across that axis the
     * view keeps its drags from the list.
     */
    public void setOrientation(int orientation) {
        parentOrientation = orientation;
    }

    public void setOnPagingListener(OnScrollListener listener) {
        pagingListener = listener;
    }

    /** Steps one page every delay ms, forward for a positive direction. */
    public void startAutoScroll(long delay, int direction) {
        autoScroller.start(delay, direction);
    }

    /** Goes on with the auto scroll started before. */
    public void startAutoScroll() {
        autoScroller.resume();
    }

    private boolean isHorizontal() {
        // A null adapter counts as horizontal.
        return mAdapter == null || mAdapter.getOrientation() == 2;
    }

    private int pageSize() {
        // The padded extent along the axis. A view 1080 wide with 16 px padding on each side has
        // pages of 1048.
        return isHorizontal() ? mViewWidth - getPaddingLeft() - getPaddingRight()
                : mViewHeight - getPaddingTop() - getPaddingBottom();
    }

    /** True when idle for 0, else when any of the given state bits is set. */
    boolean shouldPreloadItem(int flags) {
        // With flags 3, true while dragging on either axis: state 2 gives 2 & 3 != 0.
        return flags == 0 ? mScrollState == 0 : (mScrollState & flags) != 0;
    }

    /** Sets the scroll state, telling the listener when notify is true. */
    void invalidate(int state, boolean notify) {
        // The listener hears only real changes, but a redraw is requested every time.
        if (mScrollState != state) {
            mScrollState = state;
            if (notify && pagingListener != null) {
                pagingListener.onScrollStateChanged(state);
            }
        }
        invalidate();
    }

    void setScrollState(int state) {
        invalidate(state, true);
    }

    void addScrollState(int flags) {
        // Adds bits to the state; adding 8 to state 16 gives 24.
        setScrollState(mScrollState | flags);
    }

    void stopScroll() {
        flingRunnable.stop();
        setScrollState(0);
    }

    /** Scrolls along the adapter's axis and fills the slots that come into view. */
    void scrollByInternal(int dx, int dy) {
        // The delta across the axis is ignored.
        if (isHorizontal()) {
            scrollBy(dx, 0);
        } else {
            scrollBy(0, dy);
        }
        layoutPages();
    }

    /** The child under a point of the view (not of the scrolled content), or null. */
    View findChildViewUnder(float x, float y) {
        // Children are laid out in content coordinates (slot × page size), so the scroll offset is
        // added. The walk starts with the child drawn last, which is the one on top.
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** Sends every page view to the pool. */
    void recycleAllViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycle(getChildAt(i));
        }
    }

    private void recycle(View child) {
        ViewHolder holder = ((CircleLayoutParams) child.getLayoutParams()).viewHolder;
        // removeViewInLayout does not request a new layout, so this can run inside layoutPages.
        removeViewInLayout(child);
        List<ViewHolder> list = pool.get(holder.viewType);
        if (list == null) {
            pool.put(holder.viewType, list = new ArrayList<ViewHolder>());
        }
        list.add(holder);
    }

    /** Drops the page views and lays the current pages out anew. */
    void onDataInvalidated() {
        recycleAllViews();
        requestLayout();
    }

    /** Binds the pages in view again, in place. */
    void refreshViews() {
        for (int i = 0; i < getChildCount(); i++) {
            CircleLayoutParams lp = (CircleLayoutParams) getChildAt(i).getLayoutParams();
            // Rebinds each holder to the adapter position it was created for, without changing the
            // layout.
            mAdapter.bindViewHolder(lp.viewHolder, lp.position);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (r - l != mViewWidth || b - t != mViewHeight) {
            // The slot is computed with the old page size before the new size is stored. If the
            // old page is 1000 and scrollX is 3000, the slot is 3, and a new page of 800 scrolls
            // to 2400.
            int size = pageSize();
            // When there is no old size yet, the saved position is used as the slot. Slot k shows
            // item k mod count, so that position is what appears.
            int slot = size > 0 ? (isHorizontal() ? getScrollX() : getScrollY()) / size : slotToRestore;
            mViewWidth = r - l;
            mViewHeight = b - t;
            // The current pages were laid out for the old size and are rebuilt.
            recycleAllViews();
            scrollTo(isHorizontal() ? slot * pageSize() : 0, isHorizontal() ? 0 : slot * pageSize());
        }
        layoutPages();
    }

    /** Keeps child views for exactly the slots in view, and updates the current page. */
    private void layoutPages() {
        int size = pageSize();
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        // Drops every child and leaves mCurrentPosition as it was.
        if (size <= 0 || count == 0) {
            recycleAllViews();
            return;
        }
        int offset = isHorizontal() ? getScrollX() : getScrollY();
        // first is the slot holding the first visible pixel and last the one holding the final
        // pixel. With size 1000 and offset 2500 they are 2 and 3; with offset 3000 both are 3.
        // floorDiv keeps negative offsets right: -500 falls in slot -1.
        int first = Math.floorDiv(offset, size);
        int last = Math.floorDiv(offset + size - 1, size);
        boolean[] present = new boolean[last - first + 1];
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Recovers a child's slot from where it sits. Children outside the visible range go
            // back to the pool, and the others are marked as already present.
            int slot = Math.floorDiv(isHorizontal() ? child.getLeft() - getPaddingLeft() : child.getTop() - getPaddingTop(), size);
            if (slot < first || slot > last) {
                recycle(child);
            } else {
                present[slot - first] = true;
            }
        }
        for (int slot = first; slot <= last; slot++) {
            if (!present[slot - first]) {
                // floorMod maps any slot to an item: slot -1 with 5 items shows item 4.
                addPage(slot, Math.floorMod(slot, count), size);
            }
        }
        // The page covering the view's centre. With size 1000, offset 2500 and 3 items: (2500 +
        // 500) / 1000 = 3, which is item 0. Since mCurrentPosition starts at -1, the first layout
        // always reports a page.
        int centre = Math.floorMod(Math.floorDiv(offset + size / 2, size), count);
        if (centre != mCurrentPosition) {
            mCurrentPosition = centre;
            if (pagingListener != null) {
                pagingListener.onPageSelected(centre);
            }
        }
    }

    private void addPage(int slot, int position, int size) {
        int type = mAdapter.getItemViewType(position);
        List<ViewHolder> list = pool.get(type);
        // Reuses the most recently pooled holder of that type, and creates one only when the pool
        // for that type is empty.
        ViewHolder holder = list == null || list.isEmpty() ? mAdapter.createViewHolder(this, type) : list.remove(list.size() - 1);
        mAdapter.bindViewHolder(holder, position);
        CircleLayoutParams lp = new CircleLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.position = position;
        lp.viewHolder = holder;
        // preventRequestLayout is true, so adding the page does not start a layout pass.
        addViewInLayout(holder.itemView, -1, lp, true);
        int width = mViewWidth - getPaddingLeft() - getPaddingRight();
        int height = mViewHeight - getPaddingTop() - getPaddingBottom();
        // Pages are measured here, to exactly the padded size of the view, and not in onMeasure.
        holder.itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int left = getPaddingLeft() + (isHorizontal() ? slot * size : 0);
        int top = getPaddingTop() + (isHorizontal() ? 0 : slot * size);
        holder.itemView.layout(left, top, left + width, top + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers; the children are not measured here.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        // The lift may go to a page or be taken by the parent; auto scroll goes on either way.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            autoScroller.resume();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The child may take the down and this view's onTouchEvent would then never see it, so
            // it is fed here to record the press point and stop the auto scroll. The down is taken
            // away from the child only when the pages are moving, so that a touch catches them.
            onTouchEvent(ev);
            return !shouldPreloadItem(0);
        }
        // A move is taken away from the child once startDrag accepts it as a drag.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
    }

    /** Starts a drag along the pages' axis once it passes the touch slop; true while dragging. */
    private boolean startDrag(MotionEvent ev) {
        if (shouldPreloadItem(3)) {
            return true;
        }
        float along = isHorizontal() ? ev.getX() - downX : ev.getY() - downY;
        float across = isHorizontal() ? ev.getY() - downY : ev.getX() - downX;
        // A drag needs at least 2 items, more than the slop along the axis, and no more movement
        // across than along. With a slop of 16, a horizontal view and a move of dx 20, dy 25, it
        // is refused.
        if (mAdapter == null || mAdapter.getItemCount() < 2 || Math.abs(along) <= mTouchSlop || Math.abs(along) < Math.abs(across)) {
            return false;
        }
        // The parent is asked not to intercept only when it scrolls on a different axis from these
        // pages.
        if (parentOrientation != (isHorizontal() ? 2 : 1) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Replaces the whole state, which drops any fling or snap bits.
        setScrollState(isHorizontal() ? 2 : 1);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created on the first event and given back on each lift or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = ev.getX();
            downY = lastY = ev.getY();
            autoScroller.stop();
            if (!shouldPreloadItem(0)) {
                // A touch stops the pages where they are; the finger takes them from there.
                flingRunnable.stop();
                setScrollState(isHorizontal() ? 2 : 1);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (startDrag(ev)) {
                // The content moves against the finger, so the delta is last minus current. The
                // last* values are updated even before the drag starts, so the first scroll step
                // is only the latest move, not the whole distance covered by the slop.
                scrollByInternal((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
            }
            lastX = ev.getX();
            lastY = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (shouldPreloadItem(3)) {
                // Units of 1000 give pixels per second, capped at the maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                // The content moves against the finger, hence the negated velocities.
                flingRunnable.tryFling((int) -velocityTracker.getXVelocity(), (int) -velocityTracker.getYVelocity());
                // Clears only the drag bits, so any fling or snap bits that tryFling set stay.
                setScrollState(mScrollState & ~3);
            }
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        }
        // Always true, so the rest of the gesture comes to this view.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        autoScroller.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both movers, so nothing goes on scrolling a view that has left its window.
        autoScroller.stop();
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // This is -1 before the first layout; the restore clamps it to 0.
        state.position = mCurrentPosition;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // The next layout scrolls to the slot of the saved page.
        slotToRestore = Math.max(saved.position, 0);
        // Forces onLayout into its size-change branch.
        mViewWidth = 0;
        requestLayout();
    }

    /** The current page, kept across a restart of the screen. */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the order writeToParcel writes: the super state, then the position.
         */
        SavedState(Parcel source) {
            super(source);
            position = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
