/*
 * Base fragment that gives subclasses a main-thread Handler for posting work, reports each page to
 * logging and two analytics services from the lifecycle callbacks, and unbinds ButterKnife views
 * when its view is destroyed. onResume and onPause pair page start and page end under the same
 * getPageName value, so a subclass that overrides getPageName must return a stable name. Empty
 * hooks such as goBack, onKey and onRestoreState are there for subclasses to override.
 * crossFadeViews starts two animations and leaves the final visibility swap to CrossFadeListener2.
 */
package com.dralera.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dralera.android.log.AnalyticsTracker;
import com.dralera.android.sys.DraleraApp;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.telvivia.tifenapp.R;

public class BaseFragment extends Fragment {
    /**
     * Shared main-looper Handler from MainHandler, so tasks posted through postTask and
     * postDelayedTask run on the UI thread; nothing here removes them when the fragment is
     * destroyed.
     */
    protected Handler handler = MainHandler.getMainHandler();

    public void postDelayedTask(Runnable runnable, long delayMillis)
    {
        handler.postDelayed(runnable, delayMillis);
    }

    public void postTask(Runnable runnable)
    {
        handler.post(runnable);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Logger2.trace(getPageName());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Logger2.trace(getPageName());
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger2.trace(getPageName());
        // Page start is reported here and page end in onPause, both keyed by getPageName, so each
        // resume is matched by the following pause.
        AnalyticsTracker.sendScreenView(getPageName());
        MobclickAgent.onPageStart(getPageName());
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // ButterKnife.reset clears the injected view fields, so the fragment stops referencing
        // views from the destroyed hierarchy.
        ButterKnife.reset(this);
        // When DraleraApp returns a LeakCanary RefWatcher, the fragment is registered so it is
        // reported if it stays reachable after garbage collection; a null return skips the check.
        com.squareup.leakcanary.RefWatcher loader = DraleraApp.getImageLoader();
        if (loader != null) {
            loader.watch(this);
        }
    }

    public void onVisibilityChanged(boolean visible) {
    }

    protected String getPageName()
    {
        // Default name is the runtime class's simple name; for example, a subclass ExamFragment
        // reports "ExamFragment".
        return getClass().getSimpleName();
    }

    public void onRestoreState(Bundle state) {
    }

    public void showMessage(String message, int duration)
    {
        ToastUtil.show(message, duration);
    }

    public void showMessage(String message)
    {
        showMessage(message, R.drawable.supertoast_blue);
    }

    public void goBack() {
    }

    public boolean onKey(int keyCode, KeyEvent event)
    {
        return false;
    }

    // Fades the second view in while the first one fades out.
    public synchronized void crossFadeViews(android.view.View fromView, android.view.View toView)
    {
        // toView starts fully transparent so its 200 ms fade runs from 0 to 1; CrossFadeListener2
        // sets it VISIBLE only when fromView's fade ends or is cancelled.
        ViewCompat.setAlpha(toView, 0f);
        // A null listener clears any listener an earlier animation left on toView's animator, so
        // only fromView's animation triggers the visibility swap.
        ViewCompat.animate(toView).alpha(1f).setDuration(200L).setListener((ViewPropertyAnimatorListener) null).start();
        ViewCompat.animate(fromView).alpha(0f).setDuration(200L).setListener(new CrossFadeListener2(this, fromView, toView)).start();
    }

}
