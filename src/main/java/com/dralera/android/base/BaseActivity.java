/*
 * Base for the app's screens: it ties analytics page tracking and a network-state receiver to
 * resume and pause, and sends back presses, the title and home views and the matching menu items
 * to the subclass's goBack. It also offers helpers for posting work to a shared handler, showing
 * toasts and cross-fading two views. Subclasses override boolean hooks to skip page stats and to
 * let a fragment see key events first.
 */
package com.dralera.android.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.dralera.android.log.AnalyticsTracker;
import com.dralera.android.c.CompatUtils;
import com.dralera.android.receiver.NetworkReceiver;
import com.dralera.android.receiver.NetworkStateListener;
import com.dralera.android.sys.DraleraApp;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.telvivia.tifenapp.R;

/**
 * {@link android.app.Activity}基本类
 *
 */
public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Registered in onResume and unregistered in onPause, so it gets broadcasts only while the
     * screen is resumed.
     */
    private NetworkReceiver receiver = new NetworkReceiver();
    /**
     * Filled with the Wi-Fi and connectivity actions in onCreate, before onResume first registers
     * the receiver with it.
     */
    private IntentFilter networkFilter = new IntentFilter();

    /**
     * 初始化数据
     */
    public void onInitData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CompatUtils.applyModernStyle();
        super.onCreate(savedInstanceState);

        // 注册ImageLoader
        ImageLoader.register(this);

        networkFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!shouldSkipPageStats()) {
            // Closes the page opened by onPageStart in onResume; the same shouldSkipPageStats test
            // guards both so they stay paired.
            MobclickAgent.onPageEnd(getPageName());
        }
        MobclickAgent.onPause(this);
        // Must stay matched with the registration in onResume, since unregistering a receiver that
        // is not registered throws.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    public void addListener(NetworkStateListener listener) {
        if (receiver != null)
            receiver.setStateListener(listener);
    }

    /**
     * @return 返回当前actiivty名称
     */
    protected String getPageName() {
        // Uses the runtime subclass, so a subclass named MainActivity reports "MainActivity"
        // unless it overrides this.
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shouldSkipPageStats()) {
            AnalyticsTracker.sendScreenView(getPageName());
            MobclickAgent.onPageStart(getPageName());
        }
        MobclickAgent.onResume(this);
        if (receiver != null)
            registerReceiver(receiver, networkFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.cancel();

        CompatUtils.applyDefaultStyle();

        // A LeakCanary RefWatcher; watching this destroyed activity reports it if it is not
        // garbage collected later.
        final com.squareup.leakcanary.RefWatcher imageLoader = DraleraApp.getImageLoader();
        if (imageLoader != null) {
            imageLoader.watch(this);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * 菜单事件监听
     * @param item 菜单项
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Logger2.logInfo(item.toString());
        // Title and home go back, yet the return value still comes from the superclass rather than
        // true.
        if (id == android.R.id.title || id == android.R.id.home) {
            Logger2.logDebug("onOptionsItemSelected");
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(android.R.id.title)
    @Optional
    public void titleClick(View view) {
        goBack();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OnClick(android.R.id.home)
    @Optional
    public void homeClick(View view) {
        goBack();
    }

    /**
     * 定义返回操作，由各个子类实现
     */
    public abstract void goBack();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 延迟执行操作
     *
     * @param r           操作指令
     * @param delayMillis 到发生的间隔时间，单位：ms
     */
    public void postDelayed(Runnable r, long delayMillis) {
        // handler is set by its field initializer at construction, so it is ready here although
        // declared below.
        handler.postDelayed(r, delayMillis);
    }

    /**
     * 发送操作指令
     *
     * @param r 消息指令
     */
    public void post(Runnable r) {
        handler.post(r);
    }

    /**
     * activity 中处理的消息
     */
    protected Handler handler = MainHandler.getMainHandler();

    public void showInfoToast(String message) {
        ToastUtil.show(message, R.drawable.supertoast_blue);
    }

    public void showErrorToast(String message) {
        ToastUtil.show(message, R.drawable.supertoast_red);
    }

    /**
     * 控制界面切换淡入淡出效果
     *
     * @param from 源控件
     * @param to   目标控件
     */
    public synchronized void crossFade(final View from, final View to) {
        // Cancelling first ends any earlier fade on these views; a cancelled fade still runs its
        // CrossFadeListener, which hides its from view.
        ViewCompat.animate(to).cancel();
        ViewCompat.animate(from).cancel();

        ViewCompat.setAlpha(to, 0f);
        // A null listener clears one left on this view's animator by an earlier crossFade where it
        // was the from view.
        ViewCompat.animate(to).alpha(1f).setDuration(200L).setListener((ViewPropertyAnimatorListener) null).start();
        // Both fades last 200 ms; when from reaches alpha 0, its listener swaps visibility and
        // restores its alpha.
        ViewCompat.animate(from).alpha(0f).setDuration(200L).setListener(new CrossFadeListener(this, from, to)).start();
    }

    /**
     * 是否跳过页面状态统计
     * @return 跳过标志
     */
    public boolean shouldSkipPageStats() {
        // With every hook at its default false this returns false and stats are recorded; one true
        // hook skips them.
        return isSubPage() || isTopLevel() || hasFragment() || useCustomTitleBar() || isFeatureEnabled()
                || isSwipeEnabled() || hasActionBar();
    }

    // Other names some screens answer shouldSkipPageStats under; each defaults to false.
    public boolean isSubPage() { return false; }
    public boolean isTopLevel() { return false; }
    public boolean hasFragment() { return false; }
    public boolean useCustomTitleBar() { return false; }
    public boolean isFeatureEnabled() { return false; }
    public boolean isSwipeEnabled() { return false; }
    public boolean hasActionBar() { return false; }
    // True where a screen handles back in its own onBackPressed.
    public boolean overridesBackPress() { return false; }

    /**
     * Screens without a theme (not a ThemedActivity) always show the day mode.
     */
    public boolean isNightMode() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fragment sees the key only when this is true and an added fragment is returned; if its
        // onKey returns false, the superclass handles the key.
        if(shouldSkipPageStats()) {
            BaseFragment fragment = getKeyHandlerFragment();

            if (fragment != null && fragment.isAdded()) {
                return fragment.onKey(keyCode, event) ? true : super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected BaseFragment getKeyHandlerFragment() {
        // Null by default, which keeps key delegation off.
        return null;
    }
}
