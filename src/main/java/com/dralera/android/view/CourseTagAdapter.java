/*
 * Binds CoursePopupWindow's course list to its TagLayout, reading the list, course type, display
 * mode and pixel sizes straight from the popup's fields. Each item is a frame holding a
 * single-line text view whose text colour and background switch with the selected state, and
 * binding marks a course selected when its index is 1. The adapter stores no data itself, so
 * setCourses refreshes it after each change.
 */
package com.dralera.android.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralera.android.entity.Course;
import com.dralera.android.entity.ModuleAction;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.widget.ViewUtils;

class CourseTagAdapter extends TagAdapter {
    final CoursePopupWindow popup;

    CourseTagAdapter(CoursePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout rootLayout = new FrameLayout(parent.getContext());
        TextView contentText = new TextView(parent.getContext());
        // Id 1 lets onBindViewHolder find this text view again inside the frame.
        contentText.setId(1);
        contentText.setPadding(popup.arrowMargin, contentText.getPaddingTop(), popup.arrowMargin, contentText.getPaddingBottom());
        contentText.setTextSize(14);
        // Selected tags get white text, others grey 0xff666666.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}
        };
        int[] colors = new int[]{
                0xffffffff, 0xff666666
        };
        ColorStateList colorStates = new ColorStateList(states, colors);
        contentText.setTextColor(colorStates);
        contentText.setGravity(Gravity.CENTER_VERTICAL);
        contentText.setSingleLine(true);
        // Selected tags show the popup's gradient drawable, unselected ones a transparent one; if
        // either drawable is null no background is set.
        if (popup.transparentBackground != null && popup.arrowDrawable != null) {
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{-android.R.attr.state_selected}, popup.transparentBackground);
            drawable.addState(new int[]{android.R.attr.state_selected}, popup.arrowDrawable);
            ViewUtils.setBackground(contentText, drawable);
        }

        // Fixed 28 dp height from tagHeight with width from the text, plus 4 dp side and 6 dp top
        // and bottom margins.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, popup.tagHeight);
        contentParams.gravity = Gravity.CENTER;
        contentParams.setMargins(popup.listPaddingH, popup.listPaddingV, popup.listPaddingH, popup.listPaddingV);

        rootLayout.addView(contentText, contentParams);
        return new CourseTagViewHolder(popup, rootLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View child = holder.itemView;
        if (child != null && child instanceof FrameLayout) {

            TextView textView = (TextView) child.findViewById(1);
            Course course = popup.courses.get(position);
            // Index 1 marks the highlighted course; any other value clears selection left on a
            // recycled view.
            if (course.index == 1) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            // Only the text before the first space is shown, e.g. "Physics A" shows "Physics".
            if (course.name.contains(" ")) {
                textView.setText(course.name.substring(0, course.name.indexOf(" ")));

            } else if (popup.courseType == ModuleAction.ZONGHE && "数学".equals(course.name)) {
                // In ZONGHE mode the math course's label comes from SubjectHelper: the plain name
                // when unspecified, else one of two variants chosen by isScience().
                textView.setText(SubjectHelper.isUnspecified() ? "数学" : SubjectHelper.isScience() ? "理数" : "文数");
            } else {
                textView.setText(course.name);
            }

        }
    }

    @Override
    public int getItemCount() {
        return popup.courses != null ? popup.courses.size() : 0;
    }

    @Override
    public int getMaxItemCount() {
        // Display mode 1 limits the layout to 5 tags, any other mode to 10.
        return popup.displayMode == 1 ? 5 : 10;
    }

    @Override
    public int getHorizontalSpacing() {
        return 0;
    }

    @Override
    public int getVerticalSpacing() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return popup.courses.get(position);
    }
}
