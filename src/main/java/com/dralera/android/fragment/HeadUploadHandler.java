/*
 * Hands the request name and loading dialog to UploadHeadCallback, which does all of the reply
 * handling; nothing is overridden here.
 */
package com.dralera.android.fragment;

import com.dralera.android.activity.UploadHeadCallback;
import com.dralera.android.view.LoadingDialog;

/**
 * Reply to PersonInfoFragment's head icon upload.
 */
class HeadUploadHandler extends UploadHeadCallback {

	HeadUploadHandler(PersonInfoFragment fragment, String requestName, LoadingDialog dialog) {
		super(requestName, dialog);
	}
}
