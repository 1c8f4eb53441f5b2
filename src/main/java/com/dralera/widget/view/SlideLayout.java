/*
 * Collapses and expands its last child by hiding every panel child after the first. It also
 * switches the panel's layout height between WRAP_CONTENT and panelHeight. All changes go through
 * setCollapsed, which casts the last child to ViewGroup, so the public methods can only run once
 * the children exist.
 */
package com.dralera.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout whose last child is a panel under the main content. Expanded, the panel takes
 * the panel height (its own layout height until one is set); collapsed, only the panel's first
 * child, its header, shows.
 */
public class SlideLayout extends LinearLayout {
    private boolean collapsed;
    /** null until set, or until the panel's layout height is first read. */
    private Integer panelHeight;

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void expand() {
        setCollapsed(false);
    }

    public void toggle() {
        setCollapsed(!collapsed);
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        // Reapplies the current state, so a new height takes effect at once when the panel is
        // expanded.
        setCollapsed(collapsed);
    }

    private void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        final ViewGroup panel = (ViewGroup) getChildAt(getChildCount() - 1);
        for (int i = 1; i < panel.getChildCount(); i++) {
            panel.getChildAt(i).setVisibility(collapsed ? View.GONE : View.VISIBLE);
        }
        final ViewGroup.LayoutParams params = panel.getLayoutParams();
        // The first call captures the panel's declared height before it can be overwritten with
        // WRAP_CONTENT; e.g. a panel declared at 300px collapses to its header and then expands
        // back to 300.
        if (panelHeight == null) {
            panelHeight = params.height;
        }
        params.height = collapsed ? LayoutParams.WRAP_CONTENT : panelHeight;
        panel.setLayoutParams(params);
    }
}
