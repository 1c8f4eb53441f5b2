/*
 * Shows toggles for two LibSettings flags and writes each change straight back, logging every
 * change. The rows open the market page, a share grid, the about page, a logout confirmation and a
 * manual update check. The update check shows loading through loadingHandler and passes the result
 * to UpdateResponseListener. restartApp clears all data and relaunches the app's launch action in
 * a fresh task.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.proxy.SystemProxy;
import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.HandlerFactory;
import com.dralera.widget.dialog.ConfirmDialog;
import com.umeng.update.UmengUpdateAgent;
import com.telvivia.tifenapp.R;

/**
 * 设置页面
 *
 */
public class SettingActivity extends BaseActivity {
    /**
     * Created in onCreate by HandlerFactory; updateVersion sends it SHOW_LOADING, so it must exist
     * before the version row is tapped.
     */
    Handler loadingHandler;

    @InjectView(R.id.setting_toolbar)
    Toolbar mToolBar;
    @InjectView(R.id.messageswitch)
    ToggleButton messageswitch;
    @InjectView(R.id.autoswitch)
    ToggleButton autoswitch;
    @InjectView(R.id.tv_update_version)
    TextView tv_update_version;

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("设置");
        mToolBar.setLogoDescription("系统设置");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);

        loadingHandler = HandlerFactory.create(this);

        // The toggle listeners are attached during injection, so if setChecked here changes a
        // toggle's state, autoSwitch or recivedSwitch runs, writes the same value back and logs
        // it.
        refreshSettings();
    }

    /**
     * 刷新设置条目
     */
    private void refreshSettings() {
        tv_update_version.setTextColor(getResources().getColor(R.color.header_color));
        tv_update_version.setText(R.string.checkversion);
        autoswitch.setChecked(LibSettings.isAutoSwitch());
        messageswitch.setChecked(LibSettings.isReceiveMessage());
    }

    /**
     * 评分
     */
    @OnClick(R.id.mark)
    public void markApp(View view) {
        // Builds a market: URI for this package and wraps it in a chooser, so the user picks which
        // store app opens it.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(goToMarket, "评分"));

        AppLogger.logAction("setting", "启动", "评价");
    }

    /**
     * 分享
     */
    @OnClick(R.id.share)
    public void shareApp(View view) {
        // The share tap is logged before the share grid is built.
        AppLogger.logAction("share", "告诉同学-点击", null);

        SocialShare mSocialShare = new SocialShare(this);
        mSocialShare.setText("分享", LibSettings.stageHandler.getShareText());
        mSocialShare.setPageName("告诉同学");
        mSocialShare.setShareType(ShareContentType.APP);
        mSocialShare.showShareGrid();
    }

    /**
     * 关于
     */
    @OnClick(R.id.about)
    public void showAbout(View view) {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);

        AppLogger.logAction("setting", "启动", "关于");
    }

    @OnCheckedChanged(R.id.autoswitch)
    public void autoSwitch(CompoundButton view, boolean isChecked) {
        // Each toggle is stored at once; there is no separate save step.
        LibSettings.setAutoSwitch(isChecked);
        String status = (isChecked ? "On" : "Off");
        AppLogger.logAction("setting", "设置", "自动关灯 " + status);
    }

    @OnCheckedChanged(R.id.messageswitch)
    public void recivedSwitch(CompoundButton view, boolean isChecked) {
        LibSettings.setReceiveMessage(isChecked);
        String status = (isChecked ? "On" : "Off");
        AppLogger.logAction("setting", "设置", "通知提醒 " + status);
    }

    /**
     * 登出
     */

    @OnClick(R.id.login_status)
    public void logoutClick(View view) {
        // The confirm listener receives the dialog itself. The log entry below is written when the
        // dialog opens, whether or not the user confirms.
        final ConfirmDialog dialog = ConfirmDialog.create(this);
        dialog.setTitle(LibSettings.stageHandler.getBrandName())
                .setMessage("一旦退出您在本机上的所有数据将会被清空, 请谨慎哟~~")
                .setConfirmText(R.string.confirm)
                .setCancelText(R.string.cancel)
                .setConfirmListener(new LogoutDialogListener(this, dialog))
                .show();

        AppLogger.logAction("setting", "启动", "点击退出");
    }

    /**
     * 版本更新
     */
    @OnClick(R.id.tv_update_version)
    public void updateVersion(View view) {
        // Loading is shown before the check starts, and the auto popup is turned off so that only
        // UpdateResponseListener reacts to the result.
        loadingHandler.sendEmptyMessage(HandlerFactory.SHOW_LOADING);

        UmengUpdateAgent.setUpdateAutoPopup(false);

        UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
        UmengUpdateAgent.forceUpdate(LibSettings.getContext());

        AppLogger.logAction("setting", "启动", "版本更新");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The version row is reset to its default text only in onCreate, so once relabeled it
        // stays relabeled until the activity is recreated.
        if (LibSettings.enabled) {
            tv_update_version.setTextColor(getResources().getColor(R.color.text_color_lv3));
            tv_update_version.setText(R.string.hasnewversion);
        }
    }

    /**
     * 重启应用
     * 判断系统版本，分别通过不同方式重启
     */
    final void restartApp() {
        // All data is cleared before the relaunch intent is built; the launch screen gets a
        // wait_time of 0.
        SystemProxy.clearAllData();

        Intent myIntent = new Intent(AppInfo.getLaunchAction());
        Bundle bundle = new Bundle();
        bundle.putInt("wait_time", 0);
        myIntent.putExtras(bundle);
        //判断系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb on. Older systems use NEW_TASK
            // plus CLEAR_TOP instead, and signal the caller with a "finish" extra and RESULT_OK.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getIntent().putExtra("finish", true);
            setResult(RESULT_OK, getIntent());
        } else {
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        startActivity(myIntent);
        // This screen finishes right after the relaunch intent is started.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
