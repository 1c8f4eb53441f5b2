/*
 * A pull-refresh footer that holds one centred text view filling the parent and reports a fixed
 * pull height. It returns itself as the view to attach.
 */
package com.dralera.android.pullrefreshmechanism.footerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralera.android.util.DensityUtils;
import com.dralera.android.pullrefreshmechanism.base.PullRefreshLayout;

public class ArrowStyleFooterLayout extends RelativeLayout implements PullRefreshLayout {


    public ArrowStyleFooterLayout(Context context) {
        this(context, null);
    }

    public ArrowStyleFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowStyleFooterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The label gets the same attribute set and default style as this layout, so XML
        // attributes given to the footer also reach the text view.
        TextView textView = new TextView(context, attrs, defStyle);
        textView.setText("testtest");
        textView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(textView, params);
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final int getPullHeight() {
        // The height is 80 dp, converted to pixels on each call.
        return DensityUtils.dpToPx(getContext(), 80);
    }
}
