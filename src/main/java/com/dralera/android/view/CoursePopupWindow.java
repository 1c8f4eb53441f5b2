/*
 * Shows course tags as a dropdown under an anchor view, adding its own root frame to the
 * WindowManager instead of using PopupWindow's show methods. The root frame stacks an overlay,
 * which holds an up-pointing arrow and ends at the anchor's bottom edge, beneath a dimmed content
 * frame that starts at that edge and holds the white TagLayout; a click on either frame starts the
 * exit animation. setCourses sorts and stores the courses that CourseTagAdapter reads, showAt or
 * showAtView places and animates the views, and dismissWithAnimation plays the exit animations
 * with a PopupAnimationListener on the tag list.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.dralera.android.base.MainHandler;
import com.dralera.android.drawable.GradientBackgroundDrawable;
import com.dralera.android.drawable.GradientOrientation;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.ModuleAction;
import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.Logger2;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoursePopupWindow extends PopupWindow {

    /**
     * Root frame added to the WindowManager by showAt; whether it has a parent tells whether the
     * popup is on screen.
     */
    FrameLayout rootLayout;
    /**
     * Set by the overridden setOnDismissListener and called by CoursePopupDismissRunnable;
     * PopupWindow's own dismiss listener is not set.
     */
    PopupWindow.OnDismissListener dismissListener;
    /**
     * Read by CourseTagAdapter: 1 caps the tag count at 5, any other value at 10.
     */
    int displayMode;
    /**
     * Pixel sizes converted from dp once in the constructor and shared with CourseTagAdapter.
     */
    int listPaddingV;
    int arrowMargin;
    private int arrowWidth;
    private int arrowHeight;
    int listPaddingH;
    int tagHeight;
    ModuleAction courseType;
    final Handler handler = MainHandler.getMainHandler();
    /**
     * Created on the first setCourses call and reused afterwards; until then the adapter reports
     * zero items.
     */
    List<Course> courses;
    private FrameLayout contentLayout;
    private FrameLayout overlayLayout;
    private TagLayout tagList;
    private ArrowView arrowView;
    private Context context;
    private Rect anchorRect;
    private View anchorView;
    private final Rect anchorRect2 = new Rect();
    private final int[] location = new int[2];
    /**
     * Width of the content frame and tag list, equal to the screen width.
     */
    private final int popupWidth;
    private final int screenHeight;
    WindowManager windowManager;
    /**
     * Unselected and selected tag backgrounds used in CourseTagAdapter's state list.
     */
    Drawable transparentBackground;
    Drawable arrowDrawable;
    /**
     * Field initializers run before the constructor body, so the adapter exists when ensureViews
     * attaches it.
     */
    private TagAdapter adapter = new CourseTagAdapter(this);

    public CoursePopupWindow(Context context, int width, int height) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // dp to pixels with the display density, truncated: at density 3, 4 dp gives 12 px, 6 dp
        // 18 px and 8 dp 24 px.
        listPaddingH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        listPaddingV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        arrowMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        tagHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        arrowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        arrowWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        transparentBackground = new ColorDrawable(0);
        arrowDrawable = new GradientBackgroundDrawable(false, 0xff00bfff, GradientOrientation.Horizon);
        this.context = context;
        anchorRect = new Rect();
        popupWidth = DensityUtils.getScreenWidth(this.context);
        screenHeight = DensityUtils.getScreenHeight(this.context);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(0));
        // Views are built only after the sizes above are set, because ensureViews reads the
        // paddings and arrow size.
        ensureViews();
        update();
    }

    public CoursePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void ensureViews() {
        // Builds the tree only if one of the three key views is missing, but always installs
        // rootLayout as the content view.
        if (tagList == null || rootLayout == null || contentLayout == null) {
            tagList = new TagLayout(context);
            tagList.setBackgroundColor(Color.WHITE);
            ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(popupWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            tagList.setAdapter(adapter);
            tagList.setPadding(listPaddingH, listPaddingV, listPaddingH, listPaddingV);

            rootLayout = new FrameLayout(context);
            ViewUtils.setBackground(rootLayout, new ColorDrawable(0));
            ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootLayoutParams);
            contentLayout = new FrameLayout(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(popupWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.setBackgroundColor(0x55000000);
            contentLayout.setClickable(true);

            contentLayout.setOnClickListener(new CoursePopupBackgroundClickListener(this));

            // addView turns these plain ViewGroup params into FrameLayout params, which is why
            // showAt can cast them.
            contentLayout.addView(tagList, contentParams);
            overlayLayout = new FrameLayout(context);
            ViewGroup.LayoutParams overlayParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            overlayLayout.setClickable(true);
            overlayLayout.setOnClickListener(new CoursePopupContentClickListener(this));
            // The overlay goes in first, so the content frame added next draws above it and gets
            // touches first where they overlap.
            rootLayout.addView(overlayLayout, overlayParams);
            rootLayout.addView(contentLayout, params);
            arrowView = new ArrowView(context);
            arrowView.setDirection(ArrowDirection.TOP);
            arrowView.setFillColor(Color.WHITE);
            arrowView.setStrokeColor(0xffe6e6e6);
            arrowView.setStrokeWidth(1.5f);
            ViewGroup.LayoutParams arrowLayoutParams = new ViewGroup.LayoutParams(arrowWidth, arrowHeight);
            overlayLayout.addView(arrowView, arrowLayoutParams);
        }
        setContentView(rootLayout);
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setOnTagClickListener(OnItemSelectListener listener) {
        if (tagList != null) {
            tagList.setOnTagClickListener(listener);
        }
    }

    public void showAt(View parent, int left, int top, int right, int bottom) {
        // A root layout with a window token is already showing, so a second call returns without
        // re-showing.
        if (rootLayout != null && rootLayout.getWindowToken() != null) {
            return;
        }
        rootLayout.clearAnimation();
        arrowView.clearAnimation();
        tagList.clearAnimation();

        parent.getWindowVisibleDisplayFrame(anchorRect);
        Logger2.log("windowFrame:");
        Logger2.log("WindowFrame:" + anchorRect.toShortString());
        // Moves screen coordinates below the window's top inset: with a 72 px frame top, an anchor
        // bottom of 300 becomes 228.
        if (anchorRect.top > 0) {
            top -= anchorRect.top;
            bottom -= anchorRect.top;
        }

        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.setMargins(0, bottom, 0, 0);
        contentLayout.setLayoutParams(contentParams);
        FrameLayout.LayoutParams overlayParams = (FrameLayout.LayoutParams) overlayLayout.getLayoutParams();
        // With screen height 1920, frame top 72 and adjusted bottom 228, the margin is 1620, so in
        // a 1848 px window the overlay ends at y = 228.
        overlayParams.bottomMargin = screenHeight - anchorRect.top - bottom;
        overlayLayout.setLayoutParams(overlayParams);
        FrameLayout.LayoutParams arrowLayoutParams = (FrameLayout.LayoutParams) arrowView.getLayoutParams();
        arrowLayoutParams.topMargin = bottom - arrowHeight;
        // Centres the arrow on the anchor: left 100, right 300 and a 48 px arrow give 100 + 100 -
        // 24 = 176.
        arrowLayoutParams.leftMargin = (right - left) / 2 + left - arrowWidth / 2;
        arrowView.setLayoutParams(arrowLayoutParams);

        rootLayout.requestLayout();
        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        Animation zoom = AnimationUtils.loadAnimation(context, R.anim.title_popup_in);
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.arrow_bottom_up);
        rootLayout.startAnimation(alpha);
        arrowView.startAnimation(translate);
        tagList.startAnimation(zoom);

        WindowManager.LayoutParams p = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        p.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable, so key focus stays with the window below; not touch-modal, so touches
        // outside this window's bounds go to windows behind it.
        p.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        p.flags |= (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        p.x = 0;
        p.y = 0;
        p.format = PixelFormat.TRANSPARENT;
        p.dimAmount = 0.4f;

        // Adding a view that is still attached fails, so any earlier attachment is removed first.
        if (rootLayout.getParent() != null) {
            windowManager.removeView(rootLayout);
        }

        windowManager.addView(rootLayout, p);

        // location is filled only by showAtView; after a direct showAt call it holds earlier
        // values.
        Logger2.logPair("x:" + location[0], "y:" + location[1]);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    public void showAtView(View view) {
        // Absolute screen coordinates, which showAt then shifts by the window's top inset.
        view.getLocationOnScreen(this.location);
        anchorRect2.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        showAt(view, anchorRect2.left, anchorRect2.top, anchorRect2.right, anchorRect2.bottom);
    }

    public void dismissWithAnimation() {
        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
        Animation zoom = AnimationUtils.loadAnimation(context, R.anim.title_popup_out);
        Animation translate = AnimationUtils.loadAnimation(context, R.anim.arrow_bottom_down);

        // Only the tag-list animation carries the PopupAnimationListener, so its end, not the
        // other two, drives what follows.
        zoom.setAnimationListener(new PopupAnimationListener(this));
        // Fill-after keeps each view at its last animated frame instead of snapping back before
        // teardown.
        translate.setFillEnabled(true);
        translate.setFillAfter(true);
        alpha.setFillEnabled(true);
        alpha.setFillAfter(true);
        zoom.setFillEnabled(true);
        zoom.setFillAfter(true);
        arrowView.startAnimation(translate);
        rootLayout.startAnimation(alpha);
        tagList.startAnimation(zoom);
    }

    /**
     * Replaces the course list. Null or empty input leaves it empty.
     */
    public void setCourses(List<Course> courses, ModuleAction courseType, int displayMode) {
        // The same list object is kept because CourseTagAdapter reads this field directly.
        if (this.courses == null) {
            this.courses = new ArrayList<Course>();
        }
        this.courseType = courseType;
        this.displayMode = displayMode;
        this.courses.clear();
        if (courses != null && courses.size() > 0) {
            List<Course> sortedCourses = sortCourses(courses);
            this.courses.addAll(sortedCourses);
        }
        // Runs for empty input too, so the tag layout drops previously shown tags.
        adapter.notifyDataSetChanged();
    }

    private List<Course> sortCourses(List<Course> courses) {
        // Sorting a copied array keeps the caller's list order; Arrays.sort on objects is stable,
        // so equal-length names keep input order, e.g. lengths 9, 4, 7 become 4, 7, 9.
        Course[] array = courses.toArray(new Course[0]);
        Arrays.sort(array, new CourseNameLengthComparator(this));

        return Arrays.asList(array);
    }
}
