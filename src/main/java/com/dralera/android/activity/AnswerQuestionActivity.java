/*
 * Shows one question with its answers and lets the user post an answer made of text and an
 * optional picture. onCreate binds the views and builds the list with a collapsible question
 * header and an embedded web page; bindQuestion then reads the question from the launch extras and
 * decides whether to fetch the problem and its solutions from the server. The answers LinkedList
 * is shared with AnswerAdapter and is filled from JSON by appendSolutions or loadAnswers, while
 * refreshView keeps a blank Comment in it when it is empty so the adapter can show its
 * placeholder. A picture chosen in onActivityResult is kept in imagePath and uploaded before
 * postSolution sends the answer, and openPhoto and closePhoto animate a full-screen image viewer.
 * goBack removes the placeholder and returns the updated answer count to the caller.
 */
package com.dralera.android.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dralera.common.HashUtil;
import com.dralera.android.KemuParser;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.ImageUploader;
import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.sys.catalog.BuildEnvironment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.MenuHelper;
import com.dralera.android.util.StorageDirs;
import com.dralera.android.util.UriUtil;
import com.dralera.android.view.ExpandableLayout;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.DraleraWebView;
import com.dralera.widget.ViewUtils;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

/**
 * The InflateParams lint check is suppressed because the rows and the header are inflated with a
 * null parent.
 */
@SuppressLint("InflateParams")
public class AnswerQuestionActivity extends ThemedActivity {
    /**
     * Read from the "qtime" extra in bindQuestion and written back, with its updated solution
     * count, into the result intent by goBack.
     */
    Comment question;
    String problemId;

    /**
     * Backing list for AnswerAdapter. It holds one blank Comment when there are no answers, and
     * goBack removes that before it counts them.
     */
    final LinkedList<Comment> answers = new LinkedList<Comment>();
    @InjectView(R.id.answerquestion_toolbar)
    Toolbar mToolBar;
    @InjectView(R.id.takeapicture)
    ImageView takeapicture;
    private TextView kemuView;
    private DraleraWebView webView;
    @InjectView(R.id.iv_photo)
    PhotoView iv_photo;
    private ImageView imageView;
    private TextView userNameView;
    private TextView timeView;
    private ImageView headIconView;
    private TextView contentView;
    @InjectView(R.id.container)
    View container;
    @InjectView(R.id.photo_container)
    View photo_container;
    @InjectView(R.id.reportFab)
    View reportFab;

    EditText sendEdit;
    TextView solveView;
    PullToRefreshListView refreshListView;
    private AnswerQuestionActivity$AnswerAdapter answerAdapter;
    private TextView quickLookView;
    private RelativeLayout rootView;
    ExpandableLayout expandableLayout;
    AnswerQuestionToggleListener questionHeader;
    /**
     * Computed in initViews and used for thumbnail URLs by both the question header and the
     * adapter rows.
     */
    int imageWidth;
    int imageHeight;

    /**
     * Used as the picture path for request code 100 when the result carries no Intent.
     */
    Uri cameraUri;
    private MenuHelper menuHelper;
    /**
     * Overwritten from the "flag-tag" extra in bindQuestion, where it decides whether the header
     * is bound from local data or fetched.
     */
    private int flag = 8193;

    TextView plusOneView;
    WindowManager.LayoutParams plusOneParams;
    WindowManager windowManager;
    private int plusOneX;
    int plusOneY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answerquestion);
        // Injection has to come before setSupportActionBar, because mToolBar is one of the
        // injected fields.
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("回答");
        mToolBar.setLogoDescription("回答");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        // The same page type value, 4, that getPageConfig and getNextQuestionId use.
        setPageType(4);
        menuHelper = new MenuHelper();
        menuHelper.setListener(new AnswerMenuListener(AnswerQuestionActivity.this));
        // initViews must run before bindQuestion, which writes into kemuView, webView and
        // expandableLayout and calls refreshView, which needs answerAdapter.
        initViews();
        bindQuestion();
    }

    /**
     * Caches the session user code on the first non-null lookup; while no user is signed in it
     * looks again on every call and returns false, and a null userCode argument also gives false.
     */
    boolean isSelf(String userCode) {
        if (currentUserCode == null) {
            currentUserCode = UserSession.getUserCode();
        }
        return currentUserCode != null && currentUserCode.equals(userCode);
    }

    private String currentUserCode = null;

    /**
     * The question must be present in the extras, since every step below dereferences it. Flags
     * 8192, 8193 and 8195 fetch the problem from the server, and any other flag binds the header
     * at once from the passed Comment. Solutions are fetched when the total parses above zero or
     * the flag is 8193 or 8195, so flag 8192 with a total of "0" shows only the placeholder; a
     * total that is not a number throws NumberFormatException.
     */
    private void bindQuestion() {
        question = (Comment) extras.getSerializable("qtime");

        question.setOwn(isSelf(question.getUserCode()));

        problemId = question.getProblemId();
        Logger2.info("problemId is " + problemId);
        flag = extras.getInt("flag-tag");

        if (flag != 8193 && flag != 8195 && flag != 8192) {
            bindQuestionHeader();
        } else {
            fetchProblem();
        }

        if (Integer.valueOf(question.getSolutionsTotal()) > 0 || flag == 8193 || flag == 8195) {
            fetchSolutions();
        }


        // Maps the raw subject text to an index and shows that index's label in the header.
        subject = KemuParser.indexOfSubject(question.getRawKemu());
        kemuView.setText(KemuParser.getSubjectLabel(subject));

        List<BasicNameValuePair> query = new LinkedList<BasicNameValuePair>();
        // The page receives the same JSON that getNextQuestionId returns, passed as the item query
        // parameter.
        query.add(new BasicNameValuePair("item", getNextQuestionId()));

        webView.loadPageWithQuery("app/test_light.html", query);

        expandableLayout.collapse();
        // The report button starts hidden and is shown, with its listener, only in the test
        // environment.
        reportFab.setVisibility(View.GONE);
        if (BuildEnvironment.isTestEnvironment()) {
            reportFab.setVisibility(View.VISIBLE);
            reportFab.setOnClickListener(new ReportClickListener(AnswerQuestionActivity.this));
        }
        // Adds the placeholder at once, so the list is not blank while the requests are pending.
        refreshView();
    }

    private void fetchProblem() {
        final LoadingDialog loadingDialog = showLoading();
        final String url = "/wenda/problems/" + problemId;
        final String tag = "[FetchProblemSolutions](" + url + ")";
        // The dialog and a tag naming the request URL go to the handler, and no reference to them
        // is kept here.
        ApiClient.get(url, null, new FetchProblemResponseHandler(AnswerQuestionActivity.this, tag, loadingDialog));
    }

    final void bindQuestionHeader() {
        timeView.setText(question.getTime());
        ImageLoader.loadImage(headIconView, question.getHeadIcon());
        userNameView.setText(question.getUserName());
        contentView.setText(question.getContent());

        // Both an empty URL and the literal string "null" count as having no image.
        if (TextUtils.isEmpty(question.getImgUrl()) || "null".equals(question.getImgUrl())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(imageView, ImageLoader.buildThumbUrl(question.getImgUrl(), imageWidth, imageHeight));
            imageView.setOnClickListener(new PhotoClickListener(AnswerQuestionActivity.this));
        }
    }

    private void fetchSolutions() {
        LoadingDialog loadingDialog = showLoading();
        final String url = "/wenda/problems/" + problemId + "/solutions";
        final String tag = "[FetchProblemSolutions](" + url + ")";
        ApiClient.get(url, null, new FetchSolutionsResponseHandler(AnswerQuestionActivity.this, tag, loadingDialog));
    }

    @OnClick(R.id.sendbutton)
    public void sendAnswer(View view) {
        submitAnswer();
    }

    /**
     * With a picture selected, the upload runs first and ImageUploadListener receives the open
     * loading dialog; without a picture the answer is posted directly. The upload name is wenda/
     * plus a hash of user code, problem id and current time.
     */
    private void submitAnswer() {
        if (!TextUtils.isEmpty(imagePath)) {
            final LoadingDialog loadingDialog = showLoading();
            final ImageUploader uploader = new ImageUploader();

            Bundle bundle = new Bundle();

            int indexOf = imagePath.lastIndexOf("/");
            String imagefileName = imagePath.substring(indexOf);
            Logger2.debug(imagefileName);
            bundle.putString("content", "contentaaaa");
            bundle.putString("filename", "wenda/" + buildImageName());
            uploader.setCallback(new ImageUploadListener(AnswerQuestionActivity.this, loadingDialog));
            uploader.uploadImage(imagePath, bundle);
            return;
        }

        postSolution(null, null);
    }

    /**
     * Adds img_url and content only when they are non-empty; for example, text "abc" with no image
     * sends content=abc and _method=POST. If both are empty, it dismisses any dialog passed in,
     * shows a toast and sends nothing. A null dialog means no upload came first, so a dialog is
     * opened here. The tag carries imgUrl, which is null for text-only answers.
     */
    void postSolution(String imgUrl, LoadingDialog loadingDialog) {
        final RequestParams params = new RequestParams();

        if (!TextUtils.isEmpty(imgUrl)) {
            params.put("img_url", imgUrl);
        }
        final String content = sendEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        if (TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(content)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showInfoToast("你什么也没有发送");
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = showLoading();
        }
        params.put("_method", "POST");
        final String url = "/wenda/problems/" + problemId + "/solutions";

        final String tag = "[PostProblemSolutions](" + imgUrl + ")";
        ApiClient.post(url, params, new PostSolutionResponseHandler(AnswerQuestionActivity.this, tag, loadingDialog));
    }

    /**
     * Also clears the chosen picture and restores the camera icon, so any list refresh, including
     * one after answers load, drops a picture that was picked but not yet sent.
     */
    protected void refreshView() {
        if (answers.size() == 0) {
            answers.add(new Comment());
        }
        takeapicture.setImageResource(R.drawable.zhaoxiang);
        imagePath = null;
        answerAdapter.notifyDataSetChanged();
    }

    void setQuickLook(String content, Drawable drawable) {
        quickLookView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        quickLookView.setText(content);
    }

    private void initViews() {
        // question image: item width minus both head icons and 16dp, at 16:9
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int itemSize = (int) getResources().getDimension(R.dimen.head_size);
        // For example, a width of 1080px, head_size of 120px and density 3 give 1080 - 240 - 48 =
        // 792, and a height of 792 * 9 / 16 = 445.
        imageWidth = metrics.widthPixels - (itemSize * 2) - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        imageHeight = imageWidth * 9 / 16;
        View headerView = LayoutInflater.from(AnswerQuestionActivity.this).inflate(R.layout.include_expend_layout, null);


        kemuView = (TextView) headerView.findViewById(R.id.kemu);
        expandableLayout = (ExpandableLayout) headerView.findViewById(R.id
                .expandablelayout);
        questionHeader = new AnswerQuestionToggleListener(AnswerQuestionActivity.this);
        // The expandable header starts collapsed and without its own expand click listener.
        expandableLayout.setOnOnExpandableClickListener(null);
        expandableLayout.setExpanded(false);

        RelativeLayout headerView2 = expandableLayout.getHeaderRelativeLayout();
        headIconView = (ImageView) headerView2.findViewById(R.id.qheadicon);
        userNameView = (TextView) headerView2.findViewById(R.id.qusername);
        timeView = (TextView) headerView2.findViewById(R.id.qtime);
        imageView = (ImageView) headerView2.findViewById(R.id.qimage);
        contentView = (TextView) headerView2.findViewById(R.id.qcontent);
        solveView = (TextView) headerView2.findViewById(R.id.solve);
        quickLookView = (TextView) headerView2.findViewById(R.id.quicklook);
        quickLookView.setOnClickListener(new PanelCloseListener(AnswerQuestionActivity.this));


        rootView = (RelativeLayout) findViewById(R.id.rootview);

        webView = (DraleraWebView) expandableLayout.getContentRelativeLayout().findViewById(R.id
                .tifenwebview);

        // Exposes this activity to the page's JavaScript as "android"; only the methods marked
        // @JavascriptInterface, such as goBack and getNextQuestionId, are callable from the page.
        webView.addJavascriptInterface(this, "android");

        sendEdit = (EditText) findViewById(R.id.sendedit);

        headerView.setOnClickListener(new AnswerSubmitClickListener(AnswerQuestionActivity.this));
        rootView.setOnClickListener(new AnswerQuestionClickListener(AnswerQuestionActivity.this));

        refreshListView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
        refreshListView.setLongClickable(false);

        answerAdapter = new AnswerQuestionActivity$AnswerAdapter(this, this);
        ((ListView) refreshListView.getRefreshableView()).setDivider(null);
        refreshListView.setVerticalScrollBarEnabled(false);
        refreshListView.setBackgroundColor(Color.TRANSPARENT);
        ((ListView) refreshListView.getRefreshableView()).setBackgroundColor(Color.TRANSPARENT);
        ((ListView) refreshListView.getRefreshableView()).addHeaderView(expandableLayout, null, false);
        // The header was added above as not selectable and before setAdapter, an order older
        // platform versions require for list headers.
        refreshListView.setOnRefreshListener(refreshListener);
        ((ListView) refreshListView.getRefreshableView()).setAdapter(answerAdapter);
        ImageLoader.pauseOnScroll((AbsListView) refreshListView.getRefreshableView());

        // Comes last because it needs sendEdit's window token, which is assigned above.
        hideKeyboard();
    }

    /**
     * A field initializer runs while the activity is constructed, before onCreate, so the listener
     * already exists when initViews registers it.
     */
    private final OnRefreshListener refreshListener = new PullRefreshListener(AnswerQuestionActivity.this);

    @OnClick(R.id.takeapicture)
    public void takePicture(View view) {
        showPictureChooser();
    }

    protected void showPictureChooser() {
        final ArrayList<String> pickerMode = new ArrayList<String>();
        pickerMode.add("拍照");
        pickerMode.add("相册");
        final ConfirmDialog dialog = ConfirmDialog.create(AnswerQuestionActivity.this);
        dialog.setItems(pickerMode).setTitle("上传图片").setListener(new AnswerQuestionPhotoPickerListener(AnswerQuestionActivity.this, dialog)).show();
    }

    /**
     * Requests a page of 10 answers starting at pageOffset; for example, offset 10 sends limit=10,
     * offset=10 and the raw time of the last loaded answer as timestamp, while offset 0 sends no
     * timestamp. refreshView keeps at least the placeholder in answers, so getLast has an element
     * to read.
     */
    void loadSolutions(final int pageOffset) {
        final LoadingDialog loadingDialog = showLoading();
        final String url = "/wenda/problems/" + problemId + "/solutions";
        final String tag = "[FetchSolutionComment](" + url + ")";
        RequestParams params = new RequestParams();
        final String pageSize = "10";
        params.put("limit", pageSize);
        params.put("offset", String.valueOf(pageOffset));

        if (pageOffset > 0) {
            String timestamp = answers.getLast().getRawTime();
            params.put("timestamp", timestamp);
        }

        ApiClient.get(url, params, new AnswerUpdateCallback(this, tag, loadingDialog, pageOffset));
    }

    void appendSolutions(JSONArray array, int pageOffset) {
        if (pageOffset == 0) {
            answers.clear();
        }
        final GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        final Gson gson = builder.create();
        final Type type = new TypeToken<ArrayList<Comment>>() {
        }.getType();
        final ArrayList<Comment> result = gson.fromJson(array.toString(), type);

        final int lastSize = answers.size();
        if (result != null && result.size() > 0) {
            answers.addAll(lastSize, result);
        }
        int newSize = answers.size();
        Logger2.debug("lastSize is " + lastSize + "  newSize is " + newSize + " FirstVisiblePosition=" + ((ListView) refreshListView.getRefreshableView()).getFirstVisiblePosition());
        if (newSize - lastSize > 0 && pageOffset != 0) {
            ListView listView = (ListView) this.refreshListView.getRefreshableView();
            View c = listView.getChildAt(0);
            int top = (c == null) ? 0 : c.getTop();
            int firstVisiblePosition = listView.getFirstVisiblePosition() + 1;
            int fixTop = top - 5;
            listView.setSelectionFromTop(firstVisiblePosition, fixTop);
        }
        refreshListView.onRefreshComplete();
        refreshView();
    }


    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    /**
     * Each call creates and shows a new dialog and returns it without storing it, so the caller
     * has to pass it on for it to be dismissed.
     */
    final LoadingDialog showLoading() {
        LoadingDialog loadingDialog = new LoadingDialog(AnswerQuestionActivity.this);
        loadingDialog.setMessage("数据获取中");
        loadingDialog.show();

        return loadingDialog;
    }

    /**
     * Copies the answer through a Gson round trip, so filling in the question fields does not
     * alter the Comment held in answers. The copy goes to CommentQActivity with request code 4097,
     * and onActivityResult returns early for that code when data comes back.
     */
    protected void startComment(final Comment data) {
        hideKeyboard();
        final Gson gson = new Gson();
        final Comment copy = gson.fromJson(gson.toJson(data), Comment.class);
        copy.setProblemId(problemId);
        copy.setQuestionId(question.getQuestionId());
        copy.setProblemContent(question.getContent());
        copy.setKemu(question.getRawKemu());

        Bundle bundle2 = new Bundle();
        bundle2.putInt("c-q-flag", 4097);
        bundle2.putSerializable("AskAndAnswer", copy);
        Intent intent = new Intent(AnswerQuestionActivity.this, CommentQActivity.class);
        intent.putExtras(bundle2);
        startActivityForResult(intent, 4097);
    }

    /**
     * Lazily creates the window manager, a 50x50 non-touchable, non-focusable overlay layout, and
     * a "+1" TextView added to the window once; later calls reuse all three. For example, x1 100,
     * y1 40, scrollX 300 and scrollY 500 give x 350 and plusOneY 480. Only x is written to the
     * params here, and scrollOffset is reset to 0 before showRunnable is posted.
     */
    public void showPlusOne(final int x1, int y1, int scrollX, int scrollY) {
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        if (plusOneParams == null) {
            plusOneParams = new WindowManager.LayoutParams(50, 50);
            plusOneParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            plusOneParams.gravity = Gravity.LEFT | Gravity.TOP;
            plusOneParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            plusOneParams.format = PixelFormat.RGBA_8888;
            plusOneParams.width = 50;
            plusOneParams.height = 50;
        }
        if (plusOneView == null) {
            plusOneView = new TextView(AnswerQuestionActivity.this);
            plusOneView.setTextColor(getResources().getColor(R.color.header_color));
            plusOneView.setText("+1");
            plusOneView.setTextSize(18);
            windowManager.addView(plusOneView, plusOneParams);
        }
        plusOneX = scrollX + x1 / 2;
        plusOneY = scrollY - y1 / 2;
        plusOneParams.x = plusOneX;
        scrollOffset = 0;
        post(showRunnable);
    }

    int scrollOffset = 200;
    public Runnable showRunnable = new AnswerAnimationRunnable(this);

    /**
     * Nulls the view after removing it, so a second call does nothing and the next showPlusOne
     * adds a fresh view.
     */
    public void removePlusOneView() {
        if (windowManager != null && plusOneView != null) {
            windowManager.removeView(plusOneView);
            plusOneView = null;
        }
    }

    /**
     * A null or empty array leaves the current list untouched; otherwise the array replaces every
     * answer, and each answer whose author matches the signed-in user is marked as own before the
     * refresh.
     */
    void loadAnswers(JSONArray result) {
        if (result == null || result.length() == 0) {
            return;
        }
        answers.clear();
        final GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        final Gson gson = builder.create();
        final Type type = new TypeToken<ArrayList<Comment>>() {
        }.getType();
        ArrayList<Comment> list = gson.fromJson(result.toString(), type);
        String code = UserSession.getUserCode();
        for (int index = 0; index < list.size(); index++) {
            final Comment solution = list.get(index);
            solution.setOwn(UserSession.equalsSafe(code, solution.getUserCode()));
        }
        answers.addAll(list);
        refreshView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The +1 overlay was added straight to the WindowManager, so it is removed here
        // explicitly.
        removePlusOneView();
        menuHelper.release();
    }


    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(sendEdit.getWindowToken(), 0);
    }

    @Override
    public boolean supportsThemeSwitch() {
        return false;
    }

    /**
     * Only the author of the answer at this adapter position gets the confirmation dialog; a
     * signed-out user or a different author returns without any message.
     */
    public void confirmDelete(int position) {
        Comment answerUser = (Comment) answerAdapter.getItem(position);
        String userCode = UserSession.getUserCode();
        Logger2.info(" position is " + position + "  userCode is " + userCode + " answerUser.getUserId() is " + answerUser.getUserCode());
        if (userCode == null || !userCode.equals(answerUser.getUserCode())) {
            return;
        }
        final ConfirmDialog dialog = ConfirmDialog.create(AnswerQuestionActivity.this);
        dialog.setMessage("确定删除回答").setPositiveText("确定").setNegativeText("取消").build().setListener(new DeleteSolutionListener(this, dialog, answerUser, position)).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return menuHelper.inflateMenu(getMenuInflater(), menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        menuHelper.handleItem(item, mToolBar);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back is first handed to the page script, and goBack is called directly only when loadUrl
     * throws.
     */
    @Override
    public void onBackPressed() {
        try {
            webView.loadUrl("javascript:uiCtrl.onBack()");
        } catch (Exception e) {
            AppLogger.logException("[Back]", e);
            goBack();
        }
    }

    /**
     * A running photo animation is cancelled, and a visible photo viewer posts a ReloadRunnable.
     * Otherwise the placeholder is removed, the answer count is written into the question, and the
     * question is returned with result code 4096. For example, the placeholder alone yields a
     * total of "0", and one real answer yields "1".
     */
    @Override
    @JavascriptInterface
    public void goBack() {
        if (photoAnimator != null && photoAnimator.isRunning()) {
            photoAnimator.cancel();
        } else if (photo_container.isShown()) {
            post(new ReloadRunnable(this));
        } else {
            hideKeyboard();
            final Bundle extras = getIntent().getExtras();
            if (answers.size() == 1 && answers.get(0).isEmpty()) {
                answers.remove(0);
            }
            question.setSolutionsTotal(String.valueOf(answers.size()));
            extras.putSerializable("qtime", question);
            getIntent().putExtras(extras);
            setResult(4096, getIntent());
            finish();
        }
    }

    @Override
    @JavascriptInterface
    public String getPageConfig() {
        // Forces pageType back to 4 before the base class builds the config.
        pageType = 4;
        return super.getPageConfig();
    }

    /**
     * Builds {"type":4,"qid":<question id>,"isLast":true}; putting null for eid removes that key
     * under org.json, so it is absent from the output.
     */
    @JavascriptInterface
    public String getNextQuestionId() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 4);
            object.put("qid", question.getQuestionId());
            object.put("eid", null);
            object.put("isLast", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    @JavascriptInterface
    public boolean isNightMode() {
        return false;
    }

    private String imagePath;

    /**
     * A 4097 result that carries data returns at once; otherwise only RESULT_OK continues. Code
     * 100 takes the bitmap from the "data" extra, inserts it into the media store and reads back
     * its file path, or, with no Intent, uses cameraUri's path; code 101 resolves the returned Uri
     * to a path. A path that is found is decoded twice, first for bounds only and then scaled
     * down.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 4097 && data != null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:

                    if (data != null) {
                        if (data.hasExtra("data")) {
                            Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                            imagePath = getPathFromUri(saveBitmap(this, bitmap));
                        }
                    } else {
                        Logger2.debug("REQEST_CODE_CAMERA ; cameraUri is " + (cameraUri == null ? "null" : cameraUri.toString()));
                        if (cameraUri != null) {
                            imagePath = cameraUri.getPath();
                        }
                    }
                    break;
                case 101:
                    if (data != null) {
                        imagePath = UriUtil.getPath(AnswerQuestionActivity.this, data.getData());
                    }
                    break;
                default:
                    break;
            }
            if (imagePath != null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, opts);
                final DisplayMetrics metrics = getResources().getDisplayMetrics();
                int itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, metrics);
                // The sample size is the source width divided by 60dp in pixels; for example, a
                // 3000px-wide photo at density 3 (180px) gives 16, so about 188px is decoded.
                // Widths under 180 give 0, which the decoder treats as 1.
                opts.inSampleSize = opts.outWidth / itemSize;
                opts.outWidth = itemSize;
                opts.outHeight = itemSize;
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
                if (bitmap != null) {
                    // The corner radius is itemSize / 12, which is 15px at density 3.
                    com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable drawable = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable(bitmap, itemSize / 12, 0);
                    takeapicture.setImageDrawable(drawable);
                } else {
                    // A path that fails to decode is cleared, so submitAnswer will not try to
                    // upload it.
                    imagePath = null;
                    showErrorToast("图片解析错误,请重新选择");
                }
            }
        }
    }

    /**
     * Inserts the bitmap into the media store and parses the string that insertImage returns into
     * a Uri.
     */
    public Uri saveBitmap(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null));
    }

    /**
     * Reads the DATA column, the file path, from the first row of the query.
     */
    public String getPathFromUri(Uri uri) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        path = cursor.getString(idx);
        return path;
    }

    private Rect sourceRect = new Rect();

    Animator photoAnimator;
    private float photoScale;
    View photoSourceView;

    final File createImageFile() {
        return new File(StorageDirs.getPictureDir(), buildImageName());
    }

    /**
     * Hashes the user code, problem id and current milliseconds, so calls made in different
     * milliseconds get different names.
     */
    private String buildImageName() {
        return HashUtil.hash(UserSession.getUserCode() + problemId + System.currentTimeMillis());
    }


    /**
     * Zooms from the tapped thumbnail to the full container. The drawable passed in is shown at
     * once and also serves as the loading, empty and failure image while imageUrl loads. Both
     * rects are made relative to the container, and sourceRect is widened or heightened to the
     * container's aspect ratio so the scale stays uniform. For example, a 1080x1920 container and
     * a 400x300 thumbnail give startScale 400/1080 ≈ 0.37 and a start height of about 711, so
     * sourceRect grows about 206px above and below.
     */
    final void openPhoto(View view, Drawable drawable, String imageUrl) {
        if (photoAnimator != null) {
            photoAnimator.cancel();
        }

        photoSourceView = view;

        iv_photo.setImageDrawable(drawable);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(drawable).showImageForEmptyUri(drawable).showImageOnFail(drawable).resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(true).build();

        ImageLoader.displayImage(iv_photo, imageUrl, options);

        Rect finalRect = new Rect();
        Point globalOffset = new Point();

        photoSourceView.getGlobalVisibleRect(sourceRect);
        container.getGlobalVisibleRect(finalRect, globalOffset);
        sourceRect.offset(-globalOffset.x, -globalOffset.y);
        finalRect.offset(-globalOffset.x, -globalOffset.y);
        float startScale;
        if ((float) finalRect.width() / finalRect.height() > (float) sourceRect.width()
                / sourceRect.height()) {
            // Extend start bounds horizontally
            startScale = (float) sourceRect.height() / finalRect.height();
            float startWidth = startScale * finalRect.width();
            float deltaWidth = (startWidth - sourceRect.width()) / 2;
            sourceRect.left -= deltaWidth;
            sourceRect.right += deltaWidth;
        } else {
            // Extend start bounds vertically
            startScale = (float) sourceRect.width() / finalRect.width();
            float startHeight = startScale * finalRect.height();
            float deltaHeight = (startHeight - sourceRect.height()) / 2;
            sourceRect.top -= deltaHeight;
            sourceRect.bottom += deltaHeight;
        }

        View openView = photoSourceView;
        // Hides the source thumbnail, so only the enlarged copy is visible during the zoom.
        ViewCompat.setAlpha(openView, 0f);
        photo_container.setVisibility(View.VISIBLE);

        // The pivot sits at the top-left, so scaling from startScale keeps the translated corner
        // on sourceRect's corner.
        ViewCompat.setPivotX(iv_photo, 0f);
        ViewCompat.setPivotY(iv_photo, 0f);

        ViewCompat.setAlpha(photo_container, 0);

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(photo_container, ViewUtils.ALPHA, 0, 1))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.TRANSLATE_X, sourceRect.left,
                        finalRect.left))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.TRANSLATE_Y, sourceRect.top,
                        finalRect.top))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.SCALE_Y, startScale, 1f));
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimationClearListener(this));
        set.start();
        // Kept so goBack, openPhoto and closePhoto can cancel it, and photoScale is kept for the
        // reverse animation.
        photoAnimator = set;
        photoScale = startScale;
        iv_photo.setOnPhotoTapListener(new PhotoTapListener(this));
    }

    /**
     * Reverses openPhoto, animating from the current values back to the sourceRect and photoScale
     * saved there, so openPhoto must have run first.
     */
    final void closePhoto() {
        if (photoAnimator != null) {
            photoAnimator.cancel();
        }

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(photo_container, ViewUtils.ALPHA, 1, 0))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.TRANSLATE_X, sourceRect.left))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.TRANSLATE_Y, sourceRect.top))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.SCALE_X, photoScale))
                .with(ObjectAnimator.ofFloat(iv_photo, ViewUtils.SCALE_Y, photoScale));
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new PhotoHideAnimatorListener(this));
        set.start();
        photoAnimator = set;
    }

    /**
     * Handles the viewer buttons by id: return closes the viewer, and each turn button rotates by
     * 90 degrees relative to the current angle, so two right turns give 180; other ids are
     * ignored.
     */
    public void controlPicture(View view) {
        int viewId = view.getId();
        if (viewId == R.id.return_prepage) {
            closePhoto();
        } else if (viewId == R.id.turnleft) {
            iv_photo.setRotationBy(-90);
        } else if (viewId == R.id.turnright) {
            iv_photo.setRotationBy(90);
        }
    }
}
