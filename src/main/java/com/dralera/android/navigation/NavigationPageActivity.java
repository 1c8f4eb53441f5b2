/*
 * Sets up a full-screen page with a vertical pager, a title view and an overlay view, and sizes
 * page thumbnails to the screen height. onCreate builds each helper (the pager adapter, the
 * page-change listener, two layout listeners and the title click listener) around this activity.
 * The static methods expose the private fields to those helpers. The ready and dismissed flags
 * start false and are only ever set true, through markReady and markDismissed.
 */
package com.dralera.android.navigation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.navigation.TitleLayoutListener;
import com.dralera.android.navigation.NavigationPagerAdapter;
import com.dralera.android.navigation.NavigationPageChangeListener;
import com.dralera.android.navigation.PagerLayoutListener;
import com.dralera.android.navigation.TitleClickListener;

public class NavigationPageActivity extends BaseActivity
{
    private VerticalViewPager viewPager;
    private ArrayList<ViewGroup> pageViews;
    /**
     * These defaults only last until onCreate, which replaces both with height-scaled values.
     */
    private float thumbWidth = 170.0f;
    private float thumbHeight = 230.0f;
    /**
     * getIconIds returns this same array, so a caller that writes into it changes the values the
     * activity holds.
     */
    private final int[] iconIds = new int[] { 2130837862, 2130837863, 2130837864 };
    private int screenWidth;
    private int screenHeight;
    private int accentColor = -16728065;
    /**
     * No code shown clears either flag once it is set, except that onCreate sets ready back to
     * false.
     */
    private boolean ready;
    private boolean dismissed;
    private TextView titleView;
    private View overlayView;

    // Scales a size laid out for a 1184px-high screen to this screen's height.
    private float scaleHeight(final float n) {
        // Example: with a 1920px-high screen, 170 becomes 170 / 1184 * 1920 ≈ 275.7, and 230
        // becomes about 373.0.
        return n / 1184.0f * this.screenHeight;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(2130968630);
        this.overlayView = this.findViewById(2131689765);
        (this.titleView = (TextView)this.findViewById(2131689766)).getViewTreeObserver().addOnGlobalLayoutListener(new TitleLayoutListener(this));
        this.ready = false;
        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // The screen height must be read before the two scaleHeight calls below. While
        // screenHeight is still 0, both thumb sizes would come out as 0.
        this.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        this.thumbWidth = this.scaleHeight(170.0f);
        this.thumbHeight = this.scaleHeight(230.0f);
        // The list is created before the adapter and listeners are attached, so getPageViews
        // returns a list rather than null from then on.
        this.pageViews = new ArrayList<>();
        this.viewPager = (VerticalViewPager)this.findViewById(2131689764);
        this.viewPager.setAdapter(new NavigationPagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new NavigationPageChangeListener(this));
        this.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new PagerLayoutListener(this));
        this.titleView.setOnClickListener(new TitleClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void goBack() {
        this.finish();
    }

    @Override
    public final boolean hasActionBar() {
        return false;
    }

    public static float scaleHeight(final NavigationPageActivity navigationPageActivity, final float n) {
        return navigationPageActivity.scaleHeight(n);
    }

    /**
     * The runnable is handed to postDelayed with a fixed delay of 400.
     */
    public static void runAfterDelay(final NavigationPageActivity navigationPageActivity, final Runnable runnable) {
        navigationPageActivity.postDelayed(runnable, 400L);
    }

    public static boolean isDismissed(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.dismissed;
    }

    public static TextView getTitleView(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.titleView;
    }

    /**
     * Always returns true, so a caller can use it inside a boolean expression.
     */
    public static boolean markDismissed(final NavigationPageActivity navigationPageActivity) {
        navigationPageActivity.dismissed = true;
        return true;
    }

    /**
     * Returns the live, untyped list itself, so changes made by a caller are seen by every other
     * user of it.
     */
    public static ArrayList getPageViews(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.pageViews;
    }

    public static int[] getIconIds(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.iconIds;
    }

    public static int getAccentColor(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.accentColor;
    }

    public static View getOverlayView(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.overlayView;
    }

    public static VerticalViewPager getViewPager(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.viewPager;
    }

    public static float getThumbWidth(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.thumbWidth;
    }

    public static float getThumbHeight(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.thumbHeight;
    }

    public static boolean isReady(final NavigationPageActivity navigationPageActivity) {
        return navigationPageActivity.ready;
    }

    public static boolean markReady(final NavigationPageActivity navigationPageActivity) {
        navigationPageActivity.ready = true;
        return true;
    }
}
