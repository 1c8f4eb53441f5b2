/*
 * Screen for composing a community post from a title, body text, one chosen tag and an optional
 * picture, sent to the /wenda/exp-problems endpoint. onCreate fills tag_group with the subject
 * names plus one extra entry, and onResume and onPause attach and detach the tag and text
 * listeners as a pair. Tapping the card image opens a two-item chooser, and onActivityResult turns
 * the returned photo into imagePath and shows a rounded thumbnail. submit validates the inputs,
 * switches to the loading view, and either uploads the image first through ImageUploader, whose
 * callback continues the post, or calls submitAnswer directly.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.common.HashUtil;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.entity.Subject;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.ImageUploader;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.StorageDirs;
import com.dralera.android.util.UriUtil;
import com.dralera.android.web.ApiClient;
import com.dralera.widget.OnTagClickListener;
import com.dralera.widget.TagGroup;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class EditActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

    @InjectView(R.id.tag_group)
    TagGroup tag_group;

    @InjectView(R.id.tag_choose)
    TagGroup tag_choose;

    @InjectView(R.id.tag_hint)
    TextView tag_hint;

    @InjectView(R.id.count)
    TextView count;

    @InjectView(R.id.title_edit)
    EditText title_edit;

    @InjectView(R.id.content_edit)
    EditText content_edit;

    @InjectView(R.id.card_image)
    ImageView card_image;

    @InjectView(R.id.loading)
    ProgressBar loading;

    @InjectView(R.id.content_layout)
    View content_layout;

    private OnTagClickListener tagClickListener = new TagClickListener(this);

    /**
     * cameraUri and imagePath are shared by the photo chooser, onActivityResult and submit. After
     * onActivityResult, a non-null imagePath means the picture decoded successfully and will be
     * uploaded on submit.
     */
    Uri cameraUri;
    String imagePath;

    private TextWatcher contentWatcher = new ContentTextWatcher(this);

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);

        getSupportActionBar().setTitle("编辑帖子");
        mToolBar.setLogoDescription("编辑帖子");
        mToolBar.setTitleTextColor(0xFFFFFFFF);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        mToolBar.setNavigationOnClickListener(new EditBackClickListener(this));

        SparseArray<Subject> subjects = LibSettings.stageHandler.getSubjects(true);
        int size = subjects.size();
        // The array has one slot more than the subject count for the trailing extra tag. With 3
        // subjects, indices 0 to 2 get the subject names and index 3 gets the extra entry.
        String[] tags = new String[size + 1];
        for (int i=0; i < size; i++) {
            tags[i] = subjects.valueAt(i).getName();
        }
        tags[size] = "其它";

        tag_group.setTags(tags);
        initExtras();
    }

    private void initExtras() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same listener instances are reused on each resume, so removeTextChangedListener in
        // onPause finds and removes exactly what was added here and no duplicate watchers pile up.
        tag_group.setOnTagClickListener(tagClickListener);
        content_edit.addTextChangedListener(contentWatcher);
    }

    @Override
    protected void onPause() {
        super.onPause();
        tag_group.setOnTagClickListener(null);
        content_edit.removeTextChangedListener(contentWatcher);
    }

    @Override
    public void goBack() {
        finish();
    }

    @OnClick(R.id.card_image)
    public void imageChooser(View v) {
        ArrayList<String> items = new ArrayList<String>();
        items.add("拍照");
        items.add("相册");

        ConfirmDialog dialog = ConfirmDialog.create(this);
        dialog.setItems(items).setTitle("上传图片").setOnItemClickListener(new EditPhotoChooserListener(this, dialog)).show();
    }

    final File createImageFile() {
        return new File(StorageDirs.getImageDir(), generateFileName());
    }

    /**
     * Hashes the user code joined with the current time, so repeated names for one user differ as
     * long as the millisecond differs.
     */
    private String generateFileName() {
        return HashUtil.hash(UserSession.getUserCode() + System.currentTimeMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave imagePath and the thumbnail unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Without a "data" extra the picture is expected at cameraUri, so its path is
                    // used. If cameraUri is also null, imagePath keeps whatever value it had
                    // before.
                    if (data == null || !data.hasExtra("data")) {
                        Logger2.debug("REQEST_CODE_CAMERA ; cameraUri is " + (cameraUri == null ? "null" : cameraUri.toString()));
                        if (cameraUri != null) {
                            imagePath = cameraUri.getPath();
                        }
                        break;
                    }

                    // A bitmap delivered in the extra is first inserted into the media store, and
                    // its file path is then read back from that entry.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    Uri uri = saveBitmapToUri(this, bitmap);
                    imagePath = getPathFromUri(uri);
                    break;
                case 101:
                    if (data != null) {
                        // This request code takes the content Uri from the result and resolves it
                        // to a file path through UriUtil.
                        cameraUri = data.getData();
                        imagePath = UriUtil.getPath(this, cameraUri);
                    }
                    break;
            }

            if (imagePath != null) {
                // The first pass decodes bounds only, filling outWidth without allocating pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                // Decode a thumbnail about 60dp wide
                int ref = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

                // The sample size is the image width divided by the target width. On a density-3
                // screen ref is 180px, so a 4000px wide image gives 22, which BitmapFactory rounds
                // down to the power of two 16, yielding about 250px. RGB_565 halves the memory of
                // ARGB_8888.
                options.inSampleSize = options.outWidth/ref;
                options.outWidth = ref;
                options.outHeight = ref;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                options.inJustDecodeBounds = false;

                Bitmap tmp = BitmapFactory.decodeFile(imagePath, options);
                if (tmp != null) {
                    // The corner radius is a twelfth of the target width, 15px when ref is 180.
                    com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable d = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable(tmp, ref / 12, 0);
                    card_image.setImageDrawable(d);
                } else {
                    // Clearing imagePath keeps submit from uploading a file that could not be
                    // decoded.
                    imagePath = null;
                    showErrorToast("图片解析错误,请重新选择");
                }
            }
        }
    }

    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // insertImage returns the new entry's content Uri as a string, which is parsed back into a
        // Uri for getPathFromUri.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    public String getPathFromUri(Uri uri) {
        // Reads the DATA column of the first row to get the file path behind a media store Uri.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    void setSubmitting(boolean to_load) {
        // Passing true swaps content_layout for the loading indicator, and passing false swaps
        // them back. The swap is handed to EditViewsRunnable and queued with post instead of being
        // applied inline.
        View hided = to_load ? content_layout : loading;
        View shown = to_load ? loading : content_layout;
        post(new EditViewsRunnable(this, hided, shown));
    }

    @OnClick(R.id.submit)
    public void submit(View v) {
        String title = title_edit.getText().toString().trim();
        String content = content_edit.getText().toString().trim();
        // Each check shows its own toast and returns before setSubmitting runs, so a rejected
        // submit leaves the form visible and unchanged.
        if (TextUtils.isEmpty(title)) {
            showErrorToast("要输入标题才能进行发帖哟~");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showErrorToast("发帖内容不能为空哟~");
            return;
        }
        String[] tags = tag_choose.getTags();
        // At least one chosen tag is required, but only the first, tags[0], is sent.
        if (tags == null || tag_choose.getTag() == null || tags.length < 1) {
            showErrorToast("选择标签才可以进行发帖");
            return;
        }

        RequestParams params = new RequestParams();
        params.add("title", title);
        params.add("content", content);
        params.add("tag", tags[0]);

        setSubmitting(true);
        // With a picture, the post waits for the upload, and EditImageUploadCallback receives
        // params and tags to continue the submission. Without a picture, the post goes out at
        // once. The upload name is a fresh hashed file name under the wenda/ prefix.
        if (imagePath != null) {
            ImageUploader uploader = new ImageUploader();
            Bundle extras = new Bundle();
            extras.putString("filename", "wenda/" + generateFileName());
            uploader.setCallback(new EditImageUploadCallback(this, params, tags));
            uploader.uploadImage(imagePath, extras);
        } else {
            submitAnswer(params, tags[0]);
        }
        // The action is logged as soon as the request starts, whether or not it later succeeds.
        AppLogger.logAction("community-behavior", "Click", "发表帖子");
    }

    void submitAnswer(RequestParams params, String tag) {
        Logger2.log("report", "param" + params.toString());
        // EditSubmitCallback receives the activity, a label naming this request, and the chosen
        // tag.
        ApiClient.post("/wenda/exp-problems", params, new EditSubmitCallback(this, "[submit](/wenda/exp-problems)", tag));
    }
}
