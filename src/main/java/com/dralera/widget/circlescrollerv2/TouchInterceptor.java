/*
 * Hook that decides from a MotionEvent whether a touch is intercepted.
 */
package com.dralera.widget.circlescrollerv2;

import android.view.MotionEvent;

public interface TouchInterceptor {

    boolean onInterceptTouchEvent(MotionEvent ev);

}
