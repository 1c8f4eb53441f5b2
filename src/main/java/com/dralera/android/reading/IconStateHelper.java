/*
 * One static helper picks a drawable for a numeric state; there is no instance.
 */
package com.dralera.android.reading;

import android.widget.ImageView;

import com.dralera.android.R;

/**
 * Paints an option or result icon for its state: 1 plain, 2 picked, 3 correct, 5 wrong,
 * 7 not answered.
 */
class IconStateHelper {

    static void setState(ImageView icon, int state) {
        switch (state) {
            case 2:
                icon.setImageResource(R.drawable.reading_option_picked);
                break;
            case 3:
                icon.setImageResource(R.drawable.reading_option_right);
                break;
            case 5:
                icon.setImageResource(R.drawable.reading_option_wrong);
                break;
            // States 1 and 7, and any value not listed, all paint the plain icon.
            default:
                icon.setImageResource(R.drawable.reading_option_plain);
                break;
        }
    }
}
