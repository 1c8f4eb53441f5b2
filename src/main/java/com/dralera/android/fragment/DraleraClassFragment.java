/*
 * Hosts a web course page in a WebView and bridges it to native code. The page is loaded with year
 * and stage parameters and given an "android" script object; calls from the page reach
 * setPageTitle, clearHistory, goBack and pay on the bridge thread. Pay starts a PaymentManager
 * flow, and onActivityResult later either checks the payment with the server or loads a URL
 * returned by another screen. Page load progress drives the progress bar, the loading overlay and
 * the refresh indicator, while a scroll listener is registered only between onResume and onPause.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.payment.PayResult;
import com.dralera.android.payment.PaymentManager;
import com.dralera.android.view2.ViewContext;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.DraleraWebView;
import com.dralera.android.web.WebHttpClient;
import com.dralera.android.web.WebProgressListener;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

public class DraleraClassFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        WebProgressListener {

    @InjectView(R.id.progressbar)
    ProgressBar mProgressBar;

    @InjectView(R.id.webView)
    DraleraWebView mWebView;

    @InjectView(R.id.loading)
    FrameLayout mLoading;

    @InjectView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public void onPageReady() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_tifenclass,
                container, false);
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bridge object is registered before the first loadUrl so the page can reach "android"
        // on its first load.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setOnProgressLisenter(this);
        mWebView.loadUrl(buildUrl());
        ViewUtils.setupWebView(mWebView);
        mProgressBar.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one, R.color.srp_two, R.color.srp_three, R.color.srp_four);
        // Pull-to-refresh starts disabled, so the swipe gesture cannot trigger onRefresh at this
        // point.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setScrollContainer(true);
        setTitle("");
    }

    /**
     * With year "Y" and an empty stage the result is base +
     * "/course/web?utm_source=tifenapp&utm_medium=link&year=Y"; a non-empty stage "S" adds
     * "&stage=S". The values are appended as they are.
     */
    private String buildUrl() {
        String stage = LibSettings.getStage();
        String year = UserSession.getUserYearText();
        StringBuilder url = new StringBuilder();
        url.append(LibSettings.stageHandler.getBaseUrl())
                .append("/course/web?utm_source=tifenapp&utm_medium=link")
                .append("&year=" + year);
        if (!TextUtils.isEmpty(stage)) {
            url.append("&stage=" + stage);
        }
        return url.toString();
    }

    @JavascriptInterface
    public void setPageTitle(String string) {
        Logger2.debug("titleString from js:" + string);
        setTitle(string);
    }

    @JavascriptInterface
    public void setTitle(String title) {

    }

    /**
     * Progress 90 hides the loading overlay while the bar stays visible; only progress 100 hides
     * the bar and stops the refresh indicator.
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {
        Logger2.verbose("progress is " + progress);
        // The bar is null-checked here, but mSwipeRefreshLayout and mLoading are used without a
        // check and must already be injected.
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
        if (progress == 100) {
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (progress > 80) {
            if (mLoading.isShown()) {
                mLoading.setVisibility(View.GONE);
            }
        }

    }

    @JavascriptInterface
    public void clearHistory() {
        // Called from the bridge thread, so the work is handed to ClearHistoryRunnable through
        // postTask.
        postTask(new ClearHistoryRunnable(this));
    }

    /**
     * A delta of -1 reads the title of the entry before the current one. If the lookup or reading
     * the title throws, SetPageTitleRunnable is retried after 500 ms.
     */
    private void updateTitleFromHistory(int delta) {
        WebBackForwardList hiFowardList = mWebView.copyBackForwardList();
        int curIndex = hiFowardList.getCurrentIndex() + delta;
        try {
            String title = hiFowardList.getItemAtIndex(curIndex).getTitle();
            setPageTitle(title);
        } catch (Exception e) {
            postDelayedTask(new SetPageTitleRunnable(this), 500L);
        }
    }

    @Override
    @JavascriptInterface
    public void goBack() {
        // A page's call arrives on the script bridge thread; the WebView is used on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postTask(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
            return;
        }
        if (mWebView.canGoBack()) {
            // The title is read before mWebView.goBack so the list still has the page being left
            // as its current entry.
            updateTitleFromHistory(-1);
            mWebView.goBack();
        }
    }

    private PaymentManager paymentManager;

    @JavascriptInterface
    public void pay(String ppType, String callbackUrl, String paymentNo) {
        // The payment number from the page is kept in mOrderId, but the server check later sends
        // paymentManager.getOrderNo().
        mOrderId = paymentNo;
        // A running payment keeps its manager; otherwise a new PaymentManager replaces the old
        // one.
        if (paymentManager == null || !paymentManager.isPaymentRunning()) {
            paymentManager = new PaymentManager();
        }
        paymentManager.startPayment(new ViewContext(getActivity(), null).setKey(ppType).selectPage(callbackUrl));
    }

    String mOrderId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 125 goes through payment parsing; any other request code is handled by the
        // URL branch below.
        if (requestCode == 125) {
            PayResult result = PaymentManager.parsePaymentResult(requestCode,
                    resultCode, data);
            switch (result) {
                case RESULT_OK:
                    // The server check runs only if a manager exists, sending its order number as
                    // payment_id to the check endpoint.
                    if (paymentManager != null) {
                        RequestParams params = new RequestParams();
                        params.add("payment_id", paymentManager.getOrderNo());
                        WebHttpClient.get(
                                LibSettings.getContext(),
                                LibSettings.stageHandler.getBaseUrl()
                                        + "/payment/pingpp/check", params,
                                new PaymentCallback(this, "[Payment Check]"));
                    }
                    break;
                case RESULT_CANCELLED:
                    // Cancel and failure each show a red toast with a message, and the page is not
                    // changed.
                    ToastUtil.show("已取消支付",
                            R.drawable.supertoast_red);
                    break;
                case RESULT_FAIL:
                    ToastUtil.show("支付失败",
                            R.drawable.supertoast_red);
                    break;
                default:
                    break;
            }
        } else {
            // A result code of 8228 with a "Url" extra shows the overlay, clears the back history
            // and loads that URL. Once progress passes 80, onProgressChanged hides the overlay
            // again.
            if ((resultCode == 8228) && (data != null)) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String url = bundle.getString("Url");
                    if (url != null) {
                        mLoading.setVisibility(View.VISIBLE);
                        mWebView.clearHistory();
                        mWebView.loadUrl(url);
                        Logger2.debug(url);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        mWebView.reload();
    }

    public void reload() {
        mWebView.reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener here and adding it in onResume keeps the same instance registered
        // only once while the fragment is resumed.
        mSwipeRefreshLayout.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSwipeRefreshLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    /**
     * Created with the fragment, so both lifecycle methods above use the same listener object.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollChangedListener(this);

}
