/*
 * Shows a question page in a web view and a capture region, hidden at first, whose three panels
 * resize with vertical drags. initViews loads the page with a query built by getNextQuestionId,
 * exposes the activity to page scripts as "android", and attaches listeners to the picture button,
 * toolbar navigation, text box and capture region. showCaptureRegion and hideCaptureRegion switch
 * the title and toolbar colour and invalidate the menu, so onPrepareOptionsMenu shows the confirm
 * item only while the region is visible. A close-system-dialogs receiver is registered in onResume
 * and unregistered in onPause.
 */
package com.dralera.android.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.KemuParser;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.DraleraWebView;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptureProblemActivity extends ThemedActivity {

    /**
     * Shared by every instance; onResume registers the receiver with it.
     */
    private static final IntentFilter closeDialogFilter
            = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    @InjectView(R.id.titleBar)
    Toolbar mToolBar;
    @InjectView(R.id.webview)
    DraleraWebView mWebView;
    @InjectView(R.id.takeapicture)
    ImageView takePicture;
    @InjectView(R.id.sendbutton)
    Button send;
    @InjectView(R.id.sendedit)
    EditText sendEdit;
    @InjectView(R.id.capture)
    LinearLayout capture;
    int screenHeight;
    View topPanel;
    /**
     * Heights the panels start from; resetCaptureRegion adds the drag distance to the top and
     * middle ones.
     */
    float baseTopHeight;
    View middlePanel;
    float baseMiddleHeight;
    View bottomPanel;
    float baseBottomHeight;
    /**
     * NaN compares unequal to every float, so the first upward drag always captures the bottom
     * panel's starting height.
     */
    float baseBottomDownY = Float.NaN;
    ImageView firstImage;
    ImageView secondImage;
    int statusBarHeight;
    int actionBarHeight;
    // -1 marks "no drag in progress" (see CaptureTouchListener).
    float startY = -1;
    float downY = -1;
    float lastY;
    /**
     * currentY minus downY is the drag distance used by resetCaptureRegion.
     */
    float currentY;
    int[] topLocation = new int[2];
    int[] middleLocation = new int[2];
    int[] bottomLocation = new int[2];
    private int screenWidth;
    private String questionId;
    /**
     * Built per instance; it is live only between onResume and onPause.
     */
    private final BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver2(this);

    @Override
    public boolean supportsThemeSwitch() {
        return false;
    }

    @Override
    @JavascriptInterface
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
        setContentView(R.layout.activity_captureproblem);
        // Keyboard starts hidden, and the window resizes instead of panning when it opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("提问");
        mToolBar.setLogoDescription("提问");
        mToolBar.setTitleTextColor(0xffffffff);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        mToolBar.setNavigationOnClickListener(new CaptureHideListener(this));
        statusBarHeight = ViewUtils.getStatusBarHeight(this);
        actionBarHeight =
                (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        initViews();

    }

    private void initViews() {
        // subject and extras are inherited; extras must be non-null here or this call throws.
        subject = KemuParser.indexOfSubject(extras.getString("kemutag"));
        questionId = extras.getString("questionId");
        // Makes the @JavascriptInterface methods, such as getNextQuestionId and goBack, callable
        // from page scripts.
        mWebView.addJavascriptInterface(this, "android");

        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        // The "item" query value is the JSON string from getNextQuestionId.
        params.add(new BasicNameValuePair("item", getNextQuestionId()));
        mWebView.loadPageWithQuery("app/test_light.html", params);
        takePicture.setImageResource(R.drawable.capture);
        send.setClickable(false);
        sendEdit.addTextChangedListener(new SendEditWatcher(this));
        // Starts hidden, so the confirm menu item starts hidden too.
        capture.setVisibility(View.GONE);
        this.capture.setOnTouchListener(new CaptureTouchListener(this));
        takePicture.setOnClickListener(new CaptureShowListener(this));

    }

    /**
     * Invalidating the menu reruns onPrepareOptionsMenu, which now sees the region shown and
     * reveals the confirm item.
     */
    final void showCaptureRegion() {
        capture.setVisibility(View.VISIBLE);
        getSupportActionBar().setTitle("返回");
        mToolBar.setBackgroundColor(getResources().getColor(R.color.ask_problem_bg));
        supportInvalidateOptionsMenu();
    }

    final void hideCaptureRegion() {
        capture.setVisibility(View.GONE);
        getSupportActionBar().setTitle("提问");
        mToolBar.setBackgroundColor(getResources().getColor(R.color.header_color));
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group, id and order are all 1; onPrepareOptionsMenu and onOptionsItemSelected find the
        // item by id 1.
        menu.add(1, 1, 1, getConfirmEditTitle());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(1);
        // the confirm item is only offered while the capture region is shown
        item.setEnabled(capture.isShown());
        item.setVisible(capture.isShown());
        // 2 is SHOW_AS_ACTION_ALWAYS, so the item sits in the toolbar instead of the overflow
        // menu.
        android.support.v4.view.MenuItemCompat.setShowAsAction(item, 2);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            confirmEdit();
        }
        return super.onOptionsItemSelected(item);
    }

    void confirmEdit() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must pair with the unregister in onPause; unregistering a receiver that is not
        // registered throws.
        registerReceiver(closeDialogReceiver, closeDialogFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(closeDialogReceiver);
    }

    /**
     * Example: downY 300 and currentY 350 give moveY 50, so top becomes baseTopHeight+50 and
     * middle baseMiddleHeight+50; currentY 250 gives moveY -50, so bottom becomes
     * baseBottomHeight+50 and middle baseMiddleHeight-50. A moveY of exactly 0 takes the upward
     * branch.
     */
    final void resetCaptureRegion() {
        float moveY = this.currentY - this.downY;
        Logger2.log("touch move resetCaptureRegin dy:" + moveY);
        ViewGroup.LayoutParams topLayoutParams = this.topPanel.getLayoutParams();
        ViewGroup.LayoutParams bottomLayoutParams = this.bottomPanel.getLayoutParams();
        if (moveY > 0) { // moved down: grow the top panel from its base height
            topLayoutParams.height = (int) (this.baseTopHeight + moveY);
            this.topPanel.setLayoutParams(topLayoutParams);
        } else { // moved up: grow the bottom panel by the distance moved
            // The bottom base is captured once per distinct downY, so repeated calls during one
            // drag grow from the same starting height instead of compounding.
            if (this.downY != this.baseBottomDownY) {
                this.baseBottomDownY = this.downY;
                this.baseBottomHeight = bottomLayoutParams.height;
            }
            bottomLayoutParams.height = (int) (this.baseBottomHeight - moveY);
            this.bottomPanel.setLayoutParams(bottomLayoutParams);
        }
        ViewGroup.LayoutParams middleLayoutParams = this.middlePanel.getLayoutParams();
        // The middle panel follows the drag in both directions, growing when moving down and
        // shrinking when moving up.
        middleLayoutParams.height = (int) (this.baseMiddleHeight + moveY);
        this.middlePanel.setLayoutParams(middleLayoutParams);
    }

    @JavascriptInterface
    @Override
    public String getPageConfig() {
        // The inherited pageType is set before the base class builds the config, matching the type
        // 4 sent in getNextQuestionId.
        this.pageType = 4;
        return super.getPageConfig();
    }

    @JavascriptInterface
    public String getNextQuestionId() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 4);
            object.put("qid", questionId);
            // Putting null removes the key in org.json, so the output carries no "eid".
            object.put("eid", null);
            object.put("isLast", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void onBackPressed() {
        try {
            // Back is handed to the page's uiCtrl.onBack script; only if loadUrl throws does the
            // activity finish directly.
            mWebView.loadUrl("javascript:uiCtrl.onBack()");
        } catch (Exception e) {
            AppLogger.logException("[Back]", e);
            goBack();
        }
    }

    public SpannableString getConfirmEditTitle() {
        SpannableString text = new SpannableString("确定修改");
        // The size 20 is in pixels, and the span covers the whole label.
        text.setSpan(new AbsoluteSizeSpan(20), 0, "确定修改".length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }
}
