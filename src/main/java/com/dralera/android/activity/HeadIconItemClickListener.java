/*
 * Turns a tap on one of the bundled avatar choices into an upload. It closes the chooser dialog,
 * reads the chosen image from the app assets and decodes it to a bitmap. It then hands the bitmap
 * to an ImageUploader whose HeadIconUploadCallback finishes or aborts the progress dialog.
 */
package com.dralera.android.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.LibSettings;
import com.dralera.android.proxy.ImageUploader;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.view.LoadingDialog;
import com.dralera.widget.dialog.ConfirmDialog;

import java.io.InputStream;

class HeadIconItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalDetailsActivity activity;
    private final ConfirmDialog dialog;

    public HeadIconItemClickListener(PersonalDetailsActivity activity,ConfirmDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("onItemClick", "position is " + position);
        if (dialog != null) dialog.dismiss();
        // The adapter's item is used as an asset path, so the item at this position must name a
        // file relative to the assets root.
        String path = String.valueOf(activity.headAdapter.getItem(position));
        AssetManager assetManager = LibSettings.getContext().getAssets();
        // Shown before the try block so that both the catch below and the upload callback can
        // close it.
        final LoadingDialog loadingDialog = activity.showUploadProgress();
        final ImageUploader uploader = new ImageUploader();
        try {
            InputStream inputStream = assetManager.open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            Bundle bundle = new Bundle();
            bundle.putString("content", "user_head_icon");
            // The upload is named with the session's head icon key under a head/ prefix; content
            // tags the upload's kind.
            bundle.putString("filename", "head/" + UserSession.getHeadIconKey());
            uploader.setCallback(new HeadIconUploadCallback(this,loadingDialog));
            uploader.saveAndUpload(bitmap, "head_icon", bundle);
        } catch (Exception e) {
            e.printStackTrace();
            activity.showErrorToast("保存失败");
            loadingDialog.abort();
        }
    }
}
