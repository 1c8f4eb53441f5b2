/*
 * Hosts the web page named by the "tag_url" extra with pull-to-refresh and a progress bar,
 * exposing itself to page scripts as "android". Page load progress drives both the bar and the
 * refresh spinner, and pulling down reloads the page. goBack steps back through web history,
 * taking the title from the history entry, and posts an exit runnable once history is exhausted.
 * Script calls hand their UI work to the main thread by posting runnables.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.DraleraWebView;
import com.dralera.android.web.WebProgressListener;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

public class CashActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, WebProgressListener {

    @InjectView(R.id.content_webview)
    DraleraWebView mWebView;
    @InjectView(R.id.numberprogressbar)
    ProgressBar mProgressBar;
    @InjectView(R.id.cash_toolbar)
    Toolbar mToolBar;
    @InjectView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cash);
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("我的奖品");
        mToolBar.setLogoDescription("我的奖品列表");
        mToolBar.setTitleTextColor(0xffffffff);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        pageUrl = getIntent().getStringExtra("tag_url");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.srp_one, R.color.srp_two, R.color.srp_three, R.color.srp_four);
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setOnProgressLisenter(this);
        // With no URL, nothing is loaded and the bar stays visible.
        if (!TextUtils.isEmpty(pageUrl)) {
            mWebView.loadUrl(pageUrl);
        }
        ViewUtils.configureWebView(mWebView);
        Logger2.logInfo("mUrl:" + pageUrl);

        mProgressBar.setVisibility(View.VISIBLE);
    }

    @JavascriptInterface
    public void finishPage() {
        // Called from scripts; the work is posted to the UI thread.
        post(new CashFinishRunnable(this));
    }

    @Override
    @JavascriptInterface
    public void goBack() {
        // A page's call arrives on the script bridge thread; the WebView is used on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
            return;
        }
        // A close runnable is posted for this title, and the history handling below still runs in
        // the same call.
        if ("我的奖品".equalsIgnoreCase(mWebView.getTitle())) {
            post(new CashCloseRunnable(this));
        }
        if (mWebView.canGoBack()) {
            // The snapshot is taken before goBack, so currIndex is the old position; decrementing
            // it names the entry goBack lands on, e.g. index 3 becomes 2.
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            int currIndex = mWebBackForwardList.getCurrentIndex();
            mWebView.goBack();
            currIndex --;
            try {
                setPageTitle(mWebBackForwardList.getItemAtIndex(currIndex).getTitle());
            } catch (Exception ignore) {
                postDelayed(new CashTitleUpdater(this), 500);
            }
        } else {
            post(new CashExitRunnable(this));
        }
    }

    @JavascriptInterface
    public void setPageTitle(final String titleString){
        Logger2.logInfo("titleString from js:" + titleString);
        // Posted so the title change happens on the UI thread rather than the script thread.
        post(new CashScriptRunnable(this, titleString));
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        Log.d("onProgress", "progress is " + progress);
        mProgressBar.setProgress(progress);
        // 100 means the load finished, so the bar is hidden and the spinner stopped; any lower
        // value starts the spinner if it isn't already running.
        if (progress == 100) {
            mProgressBar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        // The reload's progress callbacks stop the spinner once they reach 100.
        mWebView.reload();
    }

}
