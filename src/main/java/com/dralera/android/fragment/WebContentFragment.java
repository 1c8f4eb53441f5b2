/*
 * Fragment that shows one web page in a DraleraWebView inside a SwipeRefreshLayout, along with a
 * progress bar. onCreate picks the URL from its arguments or builds a default, and onViewCreated
 * wires the views and starts loading. From then on, load progress drives both the bar and the
 * refresh spinner, and a swipe reloads the page. The fragment also registers itself as a script
 * object named android, through which the page can ask for sharing, set the host's title or read
 * the night mode flag.
 */
package com.dralera.android.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.AboutActivity;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.social.SocialShare;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.UrlBuilder;
import com.dralera.android.web.DraleraWebView;
import com.dralera.android.web.WebProgressListener;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

/**
 * 用于显示网页内容的Fragment。<br>
 *
 */
public class WebContentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, WebProgressListener {

    /**
     * Page to load. An empty or null value means onViewCreated loads nothing.
     */
    private String url = "";

    /**
     * 要显示的网页内容
     */
    private DraleraWebView webView;

    /**
     * 滑动刷新控件
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * Taken from the tag_refresh argument, and true when that is absent. It turns the swipe
     * gesture on or off and decides whether the spinner shows during loading.
     */
    private boolean refreshEnabled = true;

    /**
     * 静态方法，用于产生当前Fragment的实例
     * 
     * @param b 页面的跳转传参
     * @return WebContentFragment实例
     */
    public static WebContentFragment newInstance(Bundle b) {
        // A null bundle leaves the fragment without arguments, so onCreate builds the default URL.
        WebContentFragment fragment = new WebContentFragment();
        if (b != null) {
            fragment.setArguments(b);
        } else {
            Logger2.warn("No params !!!!!!!!");
        }
        Logger2.info("params:" + b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // A bundle without tag_url gives a null url, and then nothing is loaded.
            url = b.getString("tag_url");
            refreshEnabled = b.getBoolean("tag_refresh", true);
        } else {
            // Without arguments, the page is the stage handler's base URL plus a top exercises
            // path for the current stage.
            url = LibSettings.stageHandler.getBaseUrl() + UrlBuilder.build("/exer/top?start=0&end=10&region=全国&stage=" + LibSettings.getStage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_webcontent, container, false);
        return v;
    }

    public DraleraWebView getWebView() {
        return webView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two, R.color.srp_three, R.color.srp_four);
        refreshLayout.setEnabled(refreshEnabled);
        // Starts the spinner right away when refreshing is enabled. onProgressChanged stops it at
        // 100 percent.
        refreshLayout.setRefreshing(refreshEnabled);

        webView = (DraleraWebView) view.findViewById(R.id.content_webview);

        progressBar = (ProgressBar) view.findViewById(R.id.numberprogressbar);
        // Registered before loadUrl so the first page can already reach the bridge methods.
        webView.addJavascriptInterface(this, "android");
        webView.setOnProgressLisenter(this);

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        ViewUtils.setup(webView);
        progressBar.setVisibility(View.VISIBLE);
    }

    @JavascriptInterface
    public void sharePage() {
        // Called on the script bridge thread; the share grid and the page's picture are made on
        // the UI thread.
        final Activity host = getActivity();
        postTask(new Runnable() {
            @Override
            public void run() {
                new SocialShare(host, webView).showShareGrid();
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String str2Set) {
        // Only an AboutActivity host takes the title. Other hosts ignore the call. The page calls
        // this on the script bridge thread, so the title is set on the UI thread.
        if (getActivity() instanceof AboutActivity) {
            final AboutActivity about = (AboutActivity) getActivity();
            postTask(new Runnable() {
                @Override
                public void run() {
                    about.setTitle(str2Set);
                }
            });
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        Log.d("onProgress", "progress is " + progress);
        progressBar.setProgress(progress);
        // At 100 the load is done, so the bar hides and the spinner stops. Below 100 the spinner
        // is turned back on only if refreshing is enabled and it is not already on.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        } else {
            if (!refreshLayout.isRefreshing() && refreshEnabled) {
                refreshLayout.setRefreshing(true);
            }
        }
    }

    @JavascriptInterface
    public boolean isNightMode() {
        // The page always gets false.
        return false;
    }

    @Override
    public void onRefresh() {
        // The spinner started by the swipe is stopped again by onProgressChanged when the reload
        // reaches 100.
        webView.reload();
    }
}
