/*
 * Sizes and places a gradient background for the person-center header once its layout is known. On
 * the first global layout without a Boolean tag, it unregisters itself and sizes the drawable from
 * the header minus the bottom inset. It then centers the gradient near the avatar and applies the
 * background. The Boolean tag marks the work as done, so later callbacks return at once.
 */
package com.dralera.android.fragment;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;

import com.dralera.android.util.Logger2;
import com.dralera.widget.ViewUtils;

class HeaderBackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PersonCenterFragment fragment;
    final ViewTreeObserver observer;
    final GradientDrawable drawable;
    final float bottomInset;

    HeaderBackgroundLayoutListener(PersonCenterFragment owner, ViewTreeObserver observer, GradientDrawable drawable, float swipeLayoutBottomInset) {
        this.fragment = owner;
        this.observer =  observer;
        this.drawable = drawable;
        this.bottomInset = swipeLayoutBottomInset;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        if (fragment.header.getTag() instanceof Boolean) {
            // already finish
            return;
        }
        Logger2.debug("onGlobalLayout: repeat set background");
        ViewTreeObserver ob = observer;
        if (ob.isAlive()) {
            // The listener is removed before measuring so that it does not fire again. isAlive is
            // checked first because a ViewTreeObserver that is no longer alive throws on removal.
            ob.removeGlobalOnLayoutListener(this);
        }

        int vw = fragment.header.getWidth();
        int vh = fragment.header.getHeight();

        drawable.setBounds(0, 0, vw, vh);
        // The bounds cover the full header, while the intrinsic height leaves out the inset.
        // Example: a 400 by 300 header with an inset of 20 gets size 400 by 280.
        drawable.setSize(vw, (int) (vh - bottomInset));

        // integer divide should use float explicit
        float widthProportion = (fragment.head_icon.getWidth() / 2.0f + bottomInset) / vw;
        // The vertical center is the avatar's midpoint as a fraction of the header height.
        // Example: top 100 and height 80 in a 400 px header give (100 + 40) / 400 = 0.35.
        float heightProportion = ((float) (fragment.head_icon.getTop() + fragment.head_icon
                .getHeight() / 2)) / vh;

        Logger2.debug("proportion->  widthProportion:" + widthProportion + "     heightProportion:"
                + heightProportion);

        drawable.setGradientCenter(widthProportion, heightProportion);
        ViewUtils.setBackground(fragment.header, drawable);
        fragment.header.setTag(Boolean.valueOf(true));
    }
}
