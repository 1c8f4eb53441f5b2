/*
 * Shows the signed-in user's profile and lets them change the avatar, nickname and sex, and link a
 * phone number or social accounts. onCreate binds views, sets up the toolbar and calls
 * initContent, which loads the avatar, sex and binding icons from UserSession and SocialLogin.
 * onResume refills the nickname each time the screen comes back. Taps open pickers or other
 * activities, whose results return through onActivityResult keyed by request code: 100 camera, 101
 * picked image, 102 crop, 201 phone binding. Image results flow from camera or picked image to
 * startCrop, then CropperActivity, then loadHeadIcon.
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.HandlerFactory;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.UriUtil;
import com.dralera.android.view.LoadingDialog;
import com.dralera.image.DrawableBitmapUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

public class PersonalDetailsActivity extends BaseActivity {
    // 以下是登录用户信息
    @InjectView(R.id.pd_head_icon)
    ImageView iv_headicon; // 头像
    @InjectView(R.id.pd_info_nickname)
    TextView tv_username; // 昵称
    @InjectView(R.id.pd_info_sex)
    TextView tv_sex;
    // 第三方账号绑定状态
    @InjectView(R.id.pd_bind_shouji)
    ImageView iv_bind_shouji;
    @InjectView(R.id.pd_bind_qq)
    ImageView iv_bind_qq;
    @InjectView(R.id.pd_bind_weixin)
    ImageView iv_bind_weixin;
    @InjectView(R.id.pd_bind_sina)
    ImageView iv_bind_sina;

    /**
     * Path of the camera photo, read when result 100 arrives; if it is still null, the crop step
     * is skipped.
     */
    Uri pictureUri;
    /**
     * Supplies the cells of the avatar grid in showPhotoPicker. It is created in initContent, so
     * the picker must not be shown before onCreate has finished.
     */
    ShareItemAdapter headAdapter;
    Handler loadingHandler;
    static final String[] headImagePaths = { "appimg/head/1.png", "appimg/head/2.png", "appimg/head/20.png",
            "appimg/head/22.png", "appimg/head/46.png", "appimg/head/32.png" };
    static final String[] defaultNicknames = new String[] { "何弃疗", "懒得理你", "脑洞大开", "内牛满面", "咆哮帝", "如花sang" };
    @InjectView(R.id.gerenxinxi_toolbar)
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persondatails);
        // Injection must come before setSupportActionBar, since mToolBar is null until then.
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("个人信息");
        mToolBar.setLogoDescription("个人信息");
        mToolBar.setTitleTextColor(0xffffffff);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        loadingHandler = HandlerFactory.create(this);
        initContent();
    }

    private void initContent() {
        Logger2.traceMethod();
        headAdapter = new ShareItemAdapter(this, this);
        Logger2.debug("head_corner_size is " + getResources().getDimensionPixelSize(R.dimen.head_corner_size));
        loadHeadIcon();
        // The nickname is filled in onResume instead, so edits made in ProfileNickNameActivity
        // show on return.
        tv_sex.setText(UserSession.getSex());
        refreshBindStates();
    }

    private void loadHeadIcon() {
        Logger2.traceMethod();
        // A null URL falls back to the bundled default icon; an empty string still goes to
        // loadAvatar.
        String heaurl = UserSession.getHeadUrl();
        if (heaurl != null) {
            ImageLoader.loadAvatar(iv_headicon, heaurl);
        } else {
            iv_headicon.setImageResource(R.drawable.default_head_icon);
        }
    }

    @OnClick(R.id.pd_bind_shouji)
    public void bindShoujiClick() {
        bindPhone();
    }

    @OnClick(R.id.pd_bind_qq)
    public void bindQQClick() {
        authQQ();
    }

    @OnClick(R.id.pd_bind_weixin)
    public void bindWeixinClick() {
        authWeixin();
    }

    @OnClick(R.id.pd_bind_sina)
    public void bindWeiboClick() {
        authWeibo();
    }

    private void authQQ() {
        SocialLogin.getInstance(this).loginQq(new SocialLoginListener2(this));
    }

    private void authWeixin() {
        SocialLogin.getInstance(this).loginWeixin(new SocialLoginListener2(this));
    }

    private void authWeibo() {
        SocialLogin.getInstance(this).loginWeibo(new SocialLoginListener2(this));
    }

    private void bindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("HASNUMBLR", false);
        intent.putExtras(bundle);
        // Request code 201 is matched in onActivityResult, where an OK result redraws the binding
        // icons.
        startActivityForResult(intent, 201);
    }

    /**
     * Logs the raw stored auth data, then redraws all four icons from the openid saved under each
     * key.
     */
    final void refreshBindStates() {
        Logger2.info(SocialLogin.loadOauthRaw().toString());
        setBindState("bindPhone", iv_bind_shouji, R.drawable.shouji_binded);
        setBindState("bindQQ", iv_bind_qq, R.drawable.qq_binded);
        setBindState("bindWeixin", iv_bind_weixin, R.drawable.weixin_binded);
        setBindState("bindWeibo", iv_bind_sina, R.drawable.weibo_binded);

    }

    private void setBindState(String key, ImageView imageView, int bindedId) {
        String value = SocialLogin.getOpenid(key);
        // A missing or empty openid means unbound: the icon is grayed and stays tappable to start
        // binding. A bound account shows the colored icon and stops taking taps, so it cannot be
        // bound again from here.
        if (value == null || "".equals(value)) {
            imageView.setImageBitmap(DrawableBitmapUtil.getGrayBitmap(this, bindedId));
            imageView.setClickable(true);
        } else {
            imageView.setImageResource(bindedId);
            imageView.setClickable(false);
        }
    }

    @OnClick(R.id.pd_head_icon)
    public void headIconClick(View view) {
        showPhotoPicker();
    }

    @OnClick(R.id.nickname_layout)
    public void nickNameClick(View view) {
        Intent intent = new Intent(this, ProfileNickNameActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sex_layout)
    public void sexSettingClick(View view) {
        showSexPicker();
    }

    private void showPhotoPicker() {
        GridView gridView = new GridView(this);
        gridView.setCacheColorHint(Color.TRANSPARENT);
        gridView.setFocusableInTouchMode(true);
        gridView.setFocusable(true);
        gridView.setNumColumns(3);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setAdapter(headAdapter);
        gridView.setGravity(Gravity.CENTER);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(10);
        final ConfirmDialog dialog = ConfirmDialog.create(this);
        // The grid item listener and the button listener both hold the same dialog; the buttons
        // labelled 相册 and 拍照 are handled by HeadIconPickerListener.
        gridView.setOnItemClickListener(new HeadIconItemClickListener(this, dialog));

        dialog.setLeftText("相册").setRightText("拍照").setTitleText("上传头像").setContent(gridView)
                .setOnButtonClickListener(new HeadIconPickerListener(this, dialog)).show();
    }

    /**
     * show sex picker
     */
    private void showSexPicker() {
        String[] textlabels = getResources().getStringArray(R.array.sex);
        // The current value comes from HashStore, while initContent displays UserSession.getSex().
        // An item is preselected only when its label equals this value exactly, so no match leaves
        // nothing selected.
        String currentSex = HashStore.getValue("sex");
        ArrayList<ChoiceItem> items = new ArrayList<ChoiceItem>();
        for (int i = 0; i < textlabels.length; i++) {
            ChoiceItem item = new ChoiceItem();
            item.text = textlabels[i];
            item.selected = textlabels[i].equals(currentSex);
            items.add(item);
        }
        Bundle args = new Bundle();
        // The list travels in the Bundle, so ChoiceItem must be Serializable.
        args.putSerializable("list", items);
        ChoiceListFragment fragment = ChoiceListFragment.newInstance(args);
        fragment.setItemClickListener(new SexSelectItemClickListener(this, items, fragment));
        fragment.show(getSupportFragmentManager(), "sex");
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results reach the switch, so a cancelled camera, image pick or crop leaves the
        // avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 100:
                Log.d("onActivityResult", "REQEST_CODE_CAMERA");
                if (pictureUri != null) {
                    String path = pictureUri.getPath();
                    startCrop(path);
                }

                break;
            case 101:
                if (data != null) {
                    Uri uri = data.getData();
                    Logger2.verbose(uri == null ? "" : uri.getPath());
                    // UriUtil turns the returned uri into a file path; if that yields null,
                    // startCrop shows an error toast.
                    String imagePath = UriUtil.getPath(this, uri);
                    startCrop(imagePath);
                }
                break;
            case 102:
                Logger2.trace();
                loadHeadIcon();
                break;
            }
        }

        // Checked outside the switch, but still only for RESULT_OK.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            refreshBindStates();
        }

        // Called for every result, including cancels and the codes above, so SocialLogin can pick
        // out the results of its own login flows.
        SocialLogin.onActivityResult(requestCode, resultCode, data);
    }

    public void startCrop(String path) {
        // A null path, such as from a failed uri lookup, shows the crop-failure toast and stops.
        if (path == null) {
            Logger2.debug("pictureUri == null");
            showErrorToast("图像剪切失败");
            return;
        }
        Logger2.debug("pictureUri.getPath() is " + path);
        Intent intent2 = new Intent(this, CropperActivity.class);
        intent2.putExtra("Path", path);
        // Request 102 comes back to onActivityResult, which reloads the avatar from UserSession.
        startActivityForResult(intent2, 102);

    }

    @Override
    protected void onResume() {
        super.onResume();
        String nickname = UserSession.getNickname();
        // A null or empty nickname shows the prompt text instead; long names are cut to one line
        // with a trailing ellipsis.
        String s = TextUtils.isEmpty(nickname) ? "点击修改昵称" : nickname;
        tv_username.setText(s);
        tv_username.setEllipsize(TextUtils.TruncateAt.END);
        tv_username.setSingleLine();
    }

    /**
     * Returns the dialog already shown; the caller must dismiss it when the upload ends.
     */
    final LoadingDialog showUploadProgress() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setText("数据上传中");
        dialog.show();
        return dialog;
    }

    @Override
    public void goBack() {
        finish();
    }

    /**
     * Returning false keeps this screen in page statistics.
     */
    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

}
