/*
 * Callback for page selection and for scroll-state changes.
 */
package com.dralera.widget.circlescrollerv2;

public interface OnScrollListener {

    void onPageSelected(int position);

    void onScrollStateChanged(int state);

}
