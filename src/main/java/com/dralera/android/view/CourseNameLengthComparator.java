/*
 * Orders courses by ascending name length so CoursePopupWindow can sort its tag list; the raw
 * Comparator casts both arguments to Course.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Course;

import java.util.Comparator;

class CourseNameLengthComparator implements Comparator {
    final CoursePopupWindow popup;

    CourseNameLengthComparator(CoursePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareNameLength((Course) lhs, (Course) rhs);
    }

    public int compareNameLength(Course lhs, Course rhs) {
        // Negative when lhs has the shorter name, e.g. lengths 4 and 7 give -3; equal lengths give
        // 0.
        return lhs.name.length() - rhs.name.length();
    }
}
