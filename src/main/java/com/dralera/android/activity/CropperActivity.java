/*
 * Lets the user crop the image at the intent's "Path" extra to a square and upload the result as
 * the user's head icon. onCreate sets up the toolbar and calls loadImage, which compresses the
 * file through ImageUploader and keeps the resulting path. The rotate and save button handlers act
 * only when that path is non-null. save shows a loading dialog and hands the cropped bitmap to
 * ImageUploader, with a CropperUploadCallback that holds the dialog.
 */
package com.dralera.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.proxy.ImageUploader;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.telvivia.tifenapp.R;

/**
 * 单张图片的裁剪展示
 */
public class CropperActivity extends BaseActivity {
	/**
	 * Null until loadImage finds a file. While it is null, rotate and save do nothing.
	 */
	private String path;
    @InjectView(R.id.cropImageView)
    CropImageView cropView;
    
    @InjectView(R.id.cropper_toolbar)
    Toolbar mToolBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);
        ButterKnife.inject(this);
        
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("图片剪切");
        mToolBar.setLogoDescription("图片剪切");      
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        loadImage();
    }
    
    private void loadImage() {
        try {
        	path = getIntent().getStringExtra("Path");
        	// path is replaced by the compressed file's path. If compressImage throws, path still
        	// holds the raw extra and that file is decoded instead.
        	path = ImageUploader.compressImage(path);
	    } catch (Exception e) {
	    	e.getStackTrace();
	    }
        if (path==null) {
            showErrorToast("照片获取失败");
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            cropView.setImageBitmap(bitmap);
            // A fixed 1:1 ratio keeps the crop box square.
            cropView.setAspectRatio(1, 1);
            cropView.setFixedAspectRatio(true);
            cropView.setGuidelines(2);
            Logger2.debug("path is " + path);
        }
    }

    @OnClick(R.id.rotate)
    public void rotate(View view) {
        // Each click turns the image a further 90 degrees.
        if(path != null)
            cropView.rotateImage(90);
    }

    @OnClick(R.id.save)
    public void save(View view) {
        if(path != null)
        try {
            Bitmap bitmap = cropView.getCroppedImage();
            // The dialog is shown before the upload starts and is handed to the callback together
            // with this activity.
            final LoadingDialog loadingDialog = showLoadingDialog();

            ImageUploader imageUploader = new ImageUploader();
            Bundle bundle = new Bundle();
            bundle.putString("content", "user_head_icon");
            // The uploaded file name is "head/" followed by the session's head-icon key.
            bundle.putString("filename", "head/" + UserSession.getHeadIconKey());
            imageUploader.setCallback(new CropperUploadCallback(this, loadingDialog));
            imageUploader.saveAndUpload(bitmap, "head_icon", bundle);

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from cropping or from starting the upload ends here and shows a retry
            // message.
            showErrorToast("图片处理失败,换张图重试一下吧");
        }
    }

    private LoadingDialog showLoadingDialog() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("数据上传中");
        dialog.show();
        return dialog;
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }
    
    @Override
	public void goBack() 
	{
		finish();
	}
    
}
