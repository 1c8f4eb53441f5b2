/*
 * Routes the buttons of the avatar source dialog. Every branch closes the dialog first. The right
 * button then starts a camera capture, and the left button opens the photo picker.
 */
package com.dralera.android.activity;

import com.dralera.android.util.UriUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class HeadIconPickerListener implements DialogButtonListener {

    final PersonalDetailsActivity activity;
    final ConfirmDialog dialog;

    HeadIconPickerListener(PersonalDetailsActivity activity,ConfirmDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDialogButtonClick(DialogButton button, String btnLabel) {
        switch (button) {
            case RIGHTBUTTON:
                dialog.dismiss();
                // The Uri returned for the capture is kept in the activity's pictureUri; the
                // picker branch leaves pictureUri unchanged.
                activity.pictureUri = UriUtil.takePhoto(activity, 100);
                break;
            case LEFTBUTTON:
                dialog.dismiss();
                UriUtil.pickPhoto(activity, 101);
                break;
            // Any other button behaves like the right one.
            default:
                dialog.dismiss();
                activity.pictureUri = UriUtil.takePhoto(activity, 100);
        }
    }
}
