/*
 * Reacts to the photo-source list dialog. A list item dismisses the dialog, clears any previously
 * chosen imagePath, and starts either camera capture into a new image file or gallery picking.
 */
package com.dralera.android.fragment;

import android.annotation.TargetApi;
import android.os.Build;

import com.dralera.android.util.UriUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.widget.dialog.DialogButton;
import com.dralera.widget.dialog.DialogButtonListener;

class PhotoSourceDialogListener implements DialogButtonListener {

    final ConfirmDialog dialog;
    final ExperienceAnswerFragment fragment;


    PhotoSourceDialogListener(ExperienceAnswerFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onButtonClick(DialogButton button, String selectedItem) {
        // Buttons other than list items leave the dialog open and change nothing.
        if (button == DialogButton.LISTITEM) {
            dialog.dismiss();
            fragment.imagePath = null;
            if ("拍照".equals(selectedItem)) {
                // Request codes 100 (camera) and 101 (gallery) tell the two flows apart. The
                // returned camera Uri is kept on the fragment.
                fragment.cameraUri = UriUtil.takePhoto(fragment.getActivity(), fragment.createImageFile(), 100);
            } else if ("相册".equals(selectedItem)) {
                UriUtil.pickPhoto(fragment.getActivity(), 101);
            }
        }
    }

}
