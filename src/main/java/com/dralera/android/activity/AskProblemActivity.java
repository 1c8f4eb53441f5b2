/*
 * Lets a user ask about one question. A web page shows the question; the user can drag two bands
 * to frame a screen region, snapshot it into a CutImageView that supports undo, redo and clear,
 * type a description and send. onCreate reads the extras in initParams, binds the views and loads
 * test_light.html with a page config and a question descriptor, which the page can also fetch
 * through the "android" JavaScript bridge. cutMode switches between the web view and the crop
 * editor, and goBack leaves crop mode before it finishes. postProblem posts text and an optional
 * image URL, and uploadImage sends a file under a hashed name.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.common.HashUtil;
import com.dralera.android.KemuParser;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.ImageUploader;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.AskProblemLayout;
import com.dralera.android.view.CutImageView;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.DraleraWebView;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AskProblemActivity extends ThemedActivity implements View.OnTouchListener{

    /**
     * Equals screen height minus two action bars and the status bar. The up band may grow only
     * while the space left below it, minus the down band, still exceeds one action bar.
     */
    private int maxCutHeight;
    /**
     * Static, so every instance shares it. It is assigned in onCreate only after
     * initParams has already used it.
     */
    private static int statusBarHeight;
    
    /**
     * Matches the system broadcast sent when system dialogs close. The receiver is registered only
     * between onResume and onPause.
     */
    private final IntentFilter closeDialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    private final BroadcastReceiver closeDialogReceiver = new CloseDialogReceiver(this);

    @InjectView(R.id.upRect_Rela)
    RelativeLayout UpRect;
    @InjectView(R.id.downRect_Rela)
    RelativeLayout DownRect;
    
    /**
     * Last raw screen Y of each band's drag. A value of 0 means that band has not moved yet, and
     * onTouch uses this to choose how it derives cutTop and cutHeight.
     */
    private int upDragY;
    private int downDragY;
    private String questionId;
    
    @InjectView(R.id.sendedit)
    EditText contentEdit;
    @InjectView(R.id.ask_webview)
    DraleraWebView mTFWebView;
    @InjectView(R.id.cut_image)
    CutImageView drawview;
    @InjectView(R.id.takeapicture)
    ImageView takecapture;

    @InjectView(R.id.action_clean)
    ImageView action_clean;
    @InjectView(R.id.action_next)
    ImageView action_next;
    @InjectView(R.id.action_prev)
    ImageView action_prev;
    @InjectView(R.id.action_close)
    ImageView action_close;
    @InjectView(R.id.action_back)
    TextView action_back;
    @InjectView(R.id.action_cutok)
    TextView action_cutOk;
    @InjectView(R.id.sendbutton)
    Button sendbutton;
    @InjectView(R.id.askcontent)
    View askContentlayout;

    /**
     * cutHeight is the crop height handed to captureScreen. Both values start in initParams and
     * are rewritten while a band is dragged.
     */
    private int cutTop, cutHeight;//剪切框的顶部
    boolean cutVisible;

    /**
     * True while the crop editor replaces the web view. goBack and setTakeCaptureClick branch on
     * it.
     */
    private boolean cutMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AskProblemLayout mainLayout = new AskProblemLayout(this);
        // Needs only resources and the inherited extras, not views, so it can run before
        // setContentView. extras must be non-null and is expected to carry kemutag and questionId.
        initParams();
        setContentView(mainLayout);

        // Must follow setContentView so the required ids exist in the hierarchy.
        ButterKnife.inject(this);
        
        // The window resizes when the keyboard opens, and the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        statusBarHeight = ViewUtils.getStatusBarHeight(this);
        initViews();
    }
    
    /**
     * Both are dimension resources converted to pixels and truncated to int. They feed initParams'
     * arithmetic and onTouch's drag limits.
     */
    private int padding = 0;
    private int actionBarHeight = 0;
    /**
     * Example with heightPixels 1920, actionBarHeight 168 and statusBarHeight 72: maxCutHeight =
     * 1920 − 336 − 72 = 1512, cutTop = 480 + 168 = 648, and cutHeight = 480 + 72 = 552.
     */
    private void initParams() {
        padding = (int) this.getResources().getDimension(R.dimen.normal_padding);
        actionBarHeight = (int) this.getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        subject = KemuParser.indexOfSubject(extras.getString("kemutag"));
        questionId = extras.getString("questionId");
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        maxCutHeight = dm.heightPixels - (actionBarHeight * 2) -statusBarHeight;
        cutTop = dm.heightPixels/4 + actionBarHeight;
        cutHeight = dm.heightPixels/4 + statusBarHeight;
        cutMode = false;
        cutVisible = false;
    }

    private void initViews() {
        action_close.setVisibility(View.GONE);
        action_clean.setVisibility(View.GONE);
        action_prev.setVisibility(View.GONE);
        action_next.setVisibility(View.GONE);
        action_cutOk.setVisibility(View.GONE);
        UpRect.setOnTouchListener(this);
        DownRect.setOnTouchListener(this);
        
        // Exposes this activity to page script as window.android. On API 17 and later, only
        // methods marked @JavascriptInterface can be called from the page.
        mTFWebView.addJavascriptInterface(this, "android");
        loadWebPage();
        
        contentEdit.setHint("输入文字描述提问");
        sendbutton.setBackgroundResource(R.drawable.circle_btn_pressed);
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
        sendbutton.setText("提问");
        drawview.setVisibility(View.GONE);
        drawview.setOnClickListener(new AskProblemSubmitClickListener(this));
        takecapture.setImageResource(R.drawable.capture);
        hideKeyboard();
    }
    
    private void loadWebPage() {
        // The same two strings the page could fetch through the bridge are also passed to it up
        // front as name/value query parameters.
        List<BasicNameValuePair> parameters = new LinkedList<>();
        parameters.add(new BasicNameValuePair("pageConfig", getPageConfig()));
        parameters.add(new BasicNameValuePair("item", getNextQuestionId()));
        mTFWebView.loadPageWithQuery("app/test_light.html", parameters);
        
    }
    
    /**
     * Reuses the caller's dialog, or opens a new one when given null. The dialog goes to the
     * callback together with a log tag built from the target URL. Example: questionId "q1" posts
     * to /wenda/questions/q1/problems.
     */
    void postProblem(String content, String picture, LoadingDialog dialog) {
        if (dialog == null) {
            dialog = showLoadingDialog();
        }
        RequestParams postRequestParams = new RequestParams();
        // img_url is sent only for a non-empty picture, so a text-only problem carries just
        // content and _method.
        if (!TextUtils.isEmpty(picture)) {
            postRequestParams.put("img_url", picture);
        }
        postRequestParams.put("content", content);
        postRequestParams.put("_method", "POST");

        String targetUrl = "/wenda/questions/" + questionId +"/problems";
        ApiClient.post(targetUrl, postRequestParams,
                new AskProblemSubmitCallback(this, "[postProblemToQusetion](" + targetUrl + ")", dialog));
    }

    //display the loading process with dialog2
    private LoadingDialog showLoadingDialog() {
        LoadingDialog dialog2= new LoadingDialog(AskProblemActivity.this);
        dialog2.setLoadingText("数据获取中");
        dialog2.show();
        return dialog2;
    }

    /**
     * Sets the inherited pageType to 4 before delegating, so the base method runs with that type
     * on every call, whether from loadWebPage or from page script.
     */
    @Override
    @JavascriptInterface
    public String getPageConfig() {
        pageType = 4;
        return super.getPageConfig();
    }
    
    @JavascriptInterface
    public String getNextQuestionId() {
        JSONObject qidAsJson = new JSONObject();
        try {
            qidAsJson.put("type", 4);
            qidAsJson.put("qid", questionId);
            // org.json's put with a null value removes the key, so the result is
            // {"type":4,"qid":…,"isLast":true} with no eid.
            qidAsJson.put("eid", null);
            qidAsJson.put("isLast", true);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return qidAsJson.toString();
    }

    /**
     * Hands the back press to the page's uiCtrl.onBack. goBack runs only if loadUrl itself throws
     * in Java; an error inside the script does not reach this catch.
     */
    @Override
    public void onBackPressed() {
        try {
            mTFWebView.loadUrl("javascript:uiCtrl.onBack()");
        } catch (Exception e) {
            AppLogger.logException("[Back]", e);
            goBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver is live only while the activity
        // is resumed.
        registerReceiver(closeDialogReceiver, closeDialogFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(closeDialogReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean supportsThemeSwitch() {
        return false;
    }

    /**
     * Reached from the back key and from the close action. In crop mode it clears the editor and
     * restores the web view, the back action and the capture icon, so the first back leaves crop
     * mode and a second one finishes.
     */
    @Override
    public void goBack() {
        if (cutMode) {
            drawview.clear();
            action_back.setVisibility(View.VISIBLE);
            drawview.setVisibility(View.GONE);
            action_cutOk.setVisibility(View.GONE);
            action_close.setVisibility(View.GONE);
            mTFWebView.setVisibility(View.VISIBLE);
            action_clean.setVisibility(View.GONE);
            action_prev.setVisibility(View.GONE);
            action_next.setVisibility(View.GONE);
            takecapture.setImageResource(R.drawable.capture);
            cutMode = false;
            cutVisible = false;
        } else {
            finish();
        }
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    /**
     * Confirms the framed region. The bands are hidden before the capture so they are left out,
     * and the web view is hidden only after the capture because views marked GONE are not drawn
     * into the snapshot.
     */
    @OnClick(R.id.action_cutok)
    public void setAction_cutOkClick() {
        showCutActions();
        // A drag in onTouch can leave cutHeight negative; it then falls back to a quarter of the
        // screen plus the status bar, e.g. 1920/4 + 72 = 552.
        if (cutHeight < 0) {
            int ScreenHeight = DensityUtils.getScreenHeight(this);
            cutHeight = ScreenHeight / 4 + statusBarHeight;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) drawview
                .getLayoutParams();
        params.height = cutHeight;
        drawview.setLayoutParams(params);
        drawview.setBitmap(captureScreen(this, cutTop, cutHeight));
        mTFWebView.setVisibility(View.GONE);
        askContentlayout.setBackgroundColor(0x550099FE);
        takecapture.setImageResource(R.drawable.uncapture);
        drawview.setVisibility(View.VISIBLE);
        action_close.setVisibility(View.VISIBLE);
        action_clean.setVisibility(View.VISIBLE);
        action_prev.setVisibility(View.VISIBLE);
        action_next.setVisibility(View.VISIBLE);
        cutMode = true;
        cutVisible = true;
    }

    /**
     * Outside crop mode this shows both bands and the confirm action. Inside crop mode it does
     * nothing.
     */
    @OnClick(R.id.takeapicture)
    public void setTakeCaptureClick() {
        if (!cutMode) {
            action_close.setVisibility(View.GONE);
            action_clean.setVisibility(View.GONE);
            action_prev.setVisibility(View.GONE);
            action_next.setVisibility(View.GONE);
            action_cutOk.setVisibility(View.VISIBLE);
            UpRect.setVisibility(View.VISIBLE);
            DownRect.setVisibility(View.VISIBLE);
            hideKeyboard();
        }
    }

    /**
     * close goes through goBack, which leaves crop mode. back finishes the activity directly.
     */
    @OnClick({R.id.action_close, R.id.action_back})
    public void setGoBackClick(View view) {
        switch (view.getId()) {
        case R.id.action_close:
            goBack();
            break;
        case R.id.action_back:
            finish();
            break;
        }
    }

    /**
     * The three editor actions delegate to drawview. send hides the keyboard and schedules the
     * submit runnable with a 500 delay instead of running it inline.
     */
    @OnClick({ R.id.action_prev, R.id.action_clean, R.id.action_next, R.id.sendbutton })
    public void setActionOnClick(View view) {
        switch (view.getId()) {
        case R.id.action_prev:
            drawview.undo();
            break;
        case R.id.action_clean:
            drawview.clear();
            break;
        case R.id.action_next:
            drawview.redo();
            break;
        case R.id.sendbutton:
            hideKeyboard();
            postDelayed(new AskProblemSubmitRunnable(this), 500 );
            break;
        }
    }

    private void showCutActions() {
        action_close.setVisibility(View.VISIBLE);
        action_back.setVisibility(View.GONE);
        action_cutOk.setVisibility(View.GONE);
        DownRect.setVisibility(View.GONE);
        UpRect.setVisibility(View.GONE);
    }
    

    /**
     * Always returns true: without consuming ACTION_DOWN, the MOVE events would not arrive. Both
     * band positions are read before this event's resize takes effect, so they reflect the
     * previous layout.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id=v.getId();
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            int[] UpLocation = new int[2];
            int[] DownLocation = new int[2];
            UpRect.getLocationOnScreen(UpLocation);
            DownRect.getLocationOnScreen(DownLocation);
            if(id==R.id.upRect_Rela){
                RelativeLayout.LayoutParams U_params = (RelativeLayout.LayoutParams) UpRect
                        .getLayoutParams();
                // The up band's height follows the finger's Y inside it. Example with maxCutHeight
                // 1512, a down band of height 400 and actionBarHeight 168: the drag applies only
                // while Y > padding and Y < 944.
                if ((event.getY() > padding)
                        && ((maxCutHeight - event.getY())- DownRect
                                .getHeight()) > actionBarHeight) {
                    upDragY = (int) event.getRawY();
                    U_params.height = (int) event.getY();
                    UpRect.setLayoutParams(U_params);
                }
            }
            if(id==R.id.downRect_Rela){
                RelativeLayout.LayoutParams D_params = (RelativeLayout.LayoutParams) DownRect
                        .getLayoutParams();
                // The drag applies only when the finger is more than one action bar below the up
                // band's bottom. The new height, screen height − rawY − actionBarHeight, must also
                // exceed one action bar plus padding.
                if ((event.getRawY() - UpLocation[1] - UpRect.getHeight() - actionBarHeight) > 0) {
                    int number = (int) (DensityUtils.getScreenHeight(this) - event.getRawY())
                            - actionBarHeight;
                    if (number > actionBarHeight + padding) {
                        downDragY = (int) event.getRawY();
                        D_params.height = number ;
                        DownRect.setLayoutParams(D_params);
                    }
                } else {
                    // A drag too close to the up band pins downDragY to one action bar below it,
                    // so the cut height cannot fall below that gap.
                    downDragY = UpLocation[1] + UpRect.getHeight()+actionBarHeight;
                }
            }
            // Once the up band has moved, cutTop follows its last drag, and cutHeight is the gap
            // between the bands until the down band is dragged.
            if (upDragY != 0) {
                cutTop = upDragY - statusBarHeight;
                if (downDragY == 0) {
                    cutHeight = DownLocation[1] - UpLocation[1]
                            - UpRect.getHeight();
                }
            }
            // Example: with the up band at screen Y 200, a height of 300 and downDragY 1200,
            // cutHeight = 1200 − 200 − 300 = 700.
            if (downDragY != 0) {
                cutHeight = downDragY - UpLocation[1] - UpRect.getHeight();
                Logger2.log("" + cutHeight);
            }
            break;
        // The touch is consumed here, so the click is raised explicitly on release.
        case MotionEvent.ACTION_UP:
            v.performClick();
            break;
        }
        return true;
    }
    
    
    /**
     * The back key is handled through goBack and returns true without calling super. Keys other
     * than back and home go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            // the home key is consumed here
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }



    /**
     * Uses contentEdit's window token, so it needs the views bound first.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }
    
    /**
     * bottom is used as a height, not a coordinate. Example: top 648, bottom 552, statusBarHeight
     * 72 and padding 16 crop the full display width from Y 720 with height 640.
     * Bitmap.createBitmap throws if that band runs past the bottom of the cached screen.
     */
    private Bitmap captureScreen(Activity activity, int top, int bottom) {
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        cv.buildDrawingCache();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Bitmap bmp = cv.getDrawingCache();
        // The status bar height is added because the decor view's cache includes the status bar
        // area, while cutTop was measured without it.
        Bitmap bitmap = Bitmap.createBitmap(bmp, 0, top + statusBarHeight,
                display.getWidth(), bottom + statusBarHeight + padding);
        cv.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Does nothing for a null path. Otherwise it opens a loading dialog and passes it, with this
     * activity, to UploadListener as the uploader's callback.
     */
    void uploadImage(String imagePath) {
        Bundle parameters;
        if (imagePath != null) {
            LoadingDialog dialog2 = showLoadingDialog();
            ImageUploader uploader = new ImageUploader();
            parameters = new Bundle();
            // The path must contain a '/': the log takes the substring from its last slash, and an
            // index of −1 would throw.
            Logger2.log(imagePath.substring(imagePath.lastIndexOf("/")));
            parameters.putString("content", "contentaaaa");
            parameters.putString("filename", "wenda/" + buildImageName());

            uploader.setCallback(new UploadListener(this, dialog2));
            uploader.uploadImage(imagePath, parameters);
        }
    }

    /**
     * Hashes the user code, the question id and the current milliseconds concatenated, so the same
     * user and question in the same millisecond give the same name.
     */
    private String buildImageName() {
        long currentTime = System.currentTimeMillis();
        String key = UserSession.getUserCode() + questionId + currentTime;
        return HashUtil.hash(key);
    }
}
