/*
 * Callback through which the scroll view reports page count changes and newly selected pages.
 */
package com.dralera.widget.circlescroller;

public interface PageChangeCallback {
    public void onPageCountChanged(int count);
    public void onPageSelected(int pos);
}
