/*
 * Shows one solution with its problem and a paged comment list, and lets the user post, reply to
 * and delete comments, optionally with an uploaded picture. onCreate reads hideLook and builds the
 * header views in initViews. initData then either binds the solution passed in the intent and
 * fetches the first page of comments, or requests the whole group from the server. Loaded comments
 * go into the static comments list behind the adapter, and refreshList pads that list with a
 * placeholder when it is empty. A web view shows the question page and calls back through the
 * JavaScript interface methods, and goBack returns the updated Comment with its comment count.
 */
package com.dralera.android.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dralera.common.HashUtil;
import com.dralera.android.KemuParser;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.log.AppLogger;
import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.proxy.ImageUploader;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.StorageDirs;
import com.dralera.android.util.TimeUtil;
import com.dralera.android.util.UriUtil;
import com.dralera.android.view.ExpandableLayout;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.DraleraWebView;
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

public class CommentQActivity extends ThemedActivity {

	/**
	 * Static, so every instance shares this list and it outlives the activity. A load at offset 0
	 * clears it, and later pages append to it.
	 */
	static LinkedList<Comment> comments = new LinkedList<Comment>();

	/** The empty placeholder entry added by refreshList, if any. */
	private static Comment emptyEntry;

	/**
	 * On the first call, reads the Comment from the "AskAndAnswer" extra and caches it in
	 * solution. Every later call returns that same object, so setters called on it change what
	 * goBack hands back.
	 */
	final Comment getAskAndAnswer() {
		if (solution == null) {
			solution = (Comment) extras.getSerializable("AskAndAnswer");
		}
		return solution;
	}

	/**
	 * Target size for the solution image. initData sets both, so they stay 0 until it has run.
	 */
	int imageWidth, imageHeight;

	/**
	 * Called by loadQuestionPage and by the page script. Returns JSON with type 4, the current
	 * question id and isLast true. JSONObject.put with a null value removes the key, so eid never
	 * appears in the output. A JSONException is only printed, and whatever was put before it is
	 * still returned.
	 */
	@JavascriptInterface
	public String getNextQuestionId() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", 4);
			obj.put("qid", getAskAndAnswer().getQuestionId());
			obj.put("eid", null);
			obj.put("isLast", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}

	private Comment solution;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commentq);
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("评论");
		mToolBar.setLogoDescription("评论");
		mToolBar.setTitleTextColor(Color.WHITE);

		mToolBar.setNavigationIcon(R.drawable.back_btn_selector); // 设置返回键图标
		// Must be read before initViews, which uses it to pick tag or kemu and to show or hide
		// the quick-look view.
		hideLook = extras.getBoolean("hideLook", false);
		// Builds the header views that initData fills next.
		this.initViews();
		initData();

	}

	/**
	 * Example of the image size: a 1080 px wide screen, a 120 px head_size and 16 dp at density 3
	 * give 1080 − 240 − 48 = 792 px wide. The height is 792 × 9 / 16 = 445 after integer division.
	 */
	private void initData() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int margin = (int) getResources().getDimension(R.dimen.head_size);
		imageWidth = dm.widthPixels - 2 * margin
				- (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						16, dm);
		imageHeight = imageWidth * 9 / 16;

		// With flag 4097 the header is bound from the Comment passed in and page 0 of comments is
		// fetched. Any other value loads solution, problem and comments together through
		// bindDetail.
		questionFlag = extras.getInt("c-q-flag");

		if (questionFlag == 4097) {
			if (TextUtils.isEmpty(this.getAskAndAnswer().getImgUrl())) {
				imageView.setVisibility(View.GONE);
			} else {
				imageView.setVisibility(View.VISIBLE);
				ImageLoader
						.displayImage(imageView,
								ImageLoader.resizeUrl(this.getAskAndAnswer()
										.getImgUrl(), imageWidth, imageHeight));

			}
			ImageLoader.displayAvatar(headIconView,
					this.getAskAndAnswer().getHeadIcon());

			userNameView.setText(this.getAskAndAnswer().getUserName());

			if (TextUtils.isEmpty(this.getAskAndAnswer().getContent())) {
				contentView.setVisibility(View.GONE);
			} else {
				contentView.setText(this.getAskAndAnswer().getContent());
			}

			timeView.setText(this.getAskAndAnswer().getTime());

			problemView.setText(this.getAskAndAnswer().getProblemContent());

			fetchComments(0);
		} else {
			bindDetail(this.getAskAndAnswer());
		}

	}

	/**
	 * Needs all three keys. getJSONObject and getJSONArray throw JSONException on a missing key,
	 * before anything is bound. Comments are passed with offset 0, so they replace the current
	 * list.
	 */
	protected void bindGroupData(JSONObject data) throws JSONException {
		JSONObject solution = data.getJSONObject("solution");
		JSONObject problem = data.getJSONObject("problem");
		JSONArray comments = data.getJSONArray("comments");

		this.bindSolution(solution);
		this.bindProblem(problem);
		this.appendComments(comments, 0);
	}

	protected void bindProblem(JSONObject problem) {
		problemView.setText(problem.optString("content"));
		// Set by loadQuestionPage when the Comment had no raw kemu. The problem JSON supplies
		// question id and kemu, then the page load is retried.
		if (pendingKemuLoad) {
			this.getAskAndAnswer().setQuestionId(
					problem.optString("question_id"));
			pendingKemuLoad = false;
			if (!hideLook) {
				this.getAskAndAnswer().setKemu(problem.optString("kemu"));
				this.loadQuestionPage();
			}
		}

	}

	/**
	 * optString turns a JSON null into the text "null", which is why both strings are checked for
	 * it. A missing timestamp becomes 0. In hideLook mode the tag replaces the kemu label and is
	 * also stored on the Comment.
	 */
	protected void bindSolution(JSONObject solution) {
		ImageLoader.displayAvatar(headIconView,
				solution.optString("avatar_url"));

		userNameView.setText(solution.optString("username"));

		String content = solution.optString("content");
		if (TextUtils.isEmpty(content) || "null".equals(content)) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setText(content);
		}

		timeView.setText(TimeUtil.formatTimestamp(String.valueOf(
				solution.optLong("timestamp"))));

		String imgUrl = solution.optString("img_url");
		if (!TextUtils.isEmpty(imgUrl) && !"null".equals(imgUrl)) {
			imageView.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(imageView,ImageLoader.resizeUrl(solution
									.optString("img_url"), imageWidth,
									imageHeight));
		} else {
			imageView.setVisibility(View.GONE);
		}

		// for hideLook
		if (hideLook) {
			String tag = solution.optString("tag");
			this.getAskAndAnswer().setTag(tag);
			kemuView.setText(tag);
		}
	}

	/**
	 * commentId is the offset, that is, how many comments are already loaded. For an offset above
	 * 0, the raw time of the last loaded comment is sent too. The callback receives the offset and
	 * the dialog.
	 */
	void fetchComments(final int commentId) {
		LoadingDialog dialog = showLoadingDialog();
		final String url = "/wenda/solutions/"
				+ this.getAskAndAnswer().getSolutionId() + "/comments";
		RequestParams params = new RequestParams();
		params.put("limit", "10");
		params.put("offset", String.valueOf(commentId));
		if (commentId > 0) {
			params.put("timestamp", comments.getLast().getRawTime());
		}

		ApiClient.get(url, params,
				new CommentRepliesCallback(this, "[FetchSolutionComment]("
						+ url + ")", dialog, commentId));

	}

	/**
	 * Shown at once. The caller, or the callback it is passed to, must dismiss it.
	 */
	final LoadingDialog showLoadingDialog() {
		LoadingDialog dialog = new LoadingDialog(this);
		dialog.setMessage("数据获取中");
		dialog.show();
		return dialog;
	}

	void appendComments(JSONArray data, int commentId) {
		if (commentId == 0) {
			comments.clear();
		}

		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		Type commentlist = new TypeToken<ArrayList<Comment>>() {
		}.getType();
		ArrayList<Comment> tmpComments = gson.fromJson(data.toString(),
				commentlist);

		int lastSize = comments.size();
		// A null or empty parse leaves the list as it was, so the scroll adjustment below is
		// skipped.
		if (tmpComments != null && tmpComments.size() > 0)
			comments.addAll(lastSize, tmpComments);
		int newSize = comments.size();

		Logger2.debug("lastSize is " + lastSize + "  newSize is " + newSize
				+ " FirstVisiblePosition="
				+ ((ListView) listView.getRefreshableView())
						.getFirstVisiblePosition());
		if (newSize - lastSize > 0 && commentId != 0) {
			ListView lv = (ListView) listView.getRefreshableView();
			View firstVisibleItemView = lv.getChildAt(0);
			int topOfFirstVisibleItem = 0;
			if (firstVisibleItemView != null) {
				topOfFirstVisibleItem = firstVisibleItemView.getTop();
			}
			int realFirstPosition = lv.getFirstVisiblePosition();
			lv.setSelectionFromTop(realFirstPosition + 1,
					topOfFirstVisibleItem - 5);
		}

		listView.onRefreshComplete();
		this.refreshList();
	}

	/**
	 * The placeholder is remembered in emptyEntry so that goBack can leave it out of the count.
	 * The adapter is notified after every change made here.
	 */
	final void refreshList() {
		// an empty placeholder entry keeps the list from being empty
		if (comments.size() == 0) {
			Comment comment = new Comment();
			emptyEntry = comment;
			comments.add(comment);
		}
		adapter.notifyDataSetChanged();
	}

	// Note: Called in onCreate
	private void initViews() {
		// Inflated without a parent, then added to the list as a non-selectable header view, so it
		// scrolls with the comments.
		expandLayout = (ExpandableLayout) LayoutInflater.from(this).inflate(R.layout.include_expend_layout, null);
		kemuView = (TextView) expandLayout.findViewById(R.id.kemu);
		expandLayout.setOnOnExpandableClickListener(null);
		expandLayout.setExpanded(false);
		expandLayout.init();

		// init headerRelativeLayout
		RelativeLayout headerRelativeLayout = expandLayout.getHeaderRelativeLayout();
		RelativeLayout problemLayout = (RelativeLayout) headerRelativeLayout.findViewById(R.id.problemlayout);
		problemLayout.setVisibility(View.VISIBLE);
		headIconView = (ImageView) headerRelativeLayout.findViewById(R.id.qheadicon);
		imageView = (ImageView) headerRelativeLayout.findViewById(R.id.qimage);
		userNameView = (TextView) headerRelativeLayout.findViewById(R.id.qusername);
		timeView = (TextView) headerRelativeLayout.findViewById(R.id.qtime);
		contentView = (TextView) headerRelativeLayout.findViewById(R.id.qcontent);
		problemView = (TextView) headerRelativeLayout.findViewById(R.id.pcontent);

		quickLookView = (TextView) headerRelativeLayout.findViewById(R.id.quicklook);
		quickLookView.setOnClickListener(new CommentToggleClickListener(this));

		// init contentRelativeLayout
		webView = (DraleraWebView) expandLayout.getContentRelativeLayout().findViewById(R.id.tifenwebview);
		// Exposes this activity's @JavascriptInterface methods to the page script as the "android"
		// object.
		webView.addJavascriptInterface(this, "android");

		// With hideLook the label shows the tag and no page is loaded here. Otherwise the label
		// shows the kemu, and loadQuestionPage runs, which may only mark the load as pending.
		if (hideLook) {
			kemuView.setText(this.getAskAndAnswer().getTag());
			quickLookView.setVisibility(View.GONE);
		} else {
			kemuView.setText(this.getAskAndAnswer().getKemu());
			quickLookView.setVisibility(View.VISIBLE);
			this.loadQuestionPage();
		}

		sendedit.setHint("我要评论");
		sendbutton.setText("评论");
		sendbutton.setOnClickListener(new CommentRetryClickListener(this));
		takeapicture.setOnClickListener(new CommentReloadClickListener(this));
		// Found in the activity layout, not in the header.
		listView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
		listView.setLongClickable(false);
		adapter = new CommentListAdapter(this,this);
		((ListView) listView.getRefreshableView()).setDivider(null);
		((ListView) listView.getRefreshableView()).setBackgroundColor(Color.TRANSPARENT);

		((ListView) listView.getRefreshableView()).addHeaderView(
				expandLayout, null, false);
		// refreshListener is a field initializer, so it already exists when initViews runs inside
		// onCreate.
		listView.setOnRefreshListener(refreshListener);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);

		ImageLoader.pauseOnScroll((AbsListView) listView.getRefreshableView());

		// Created here, but only attached to the edit box by replyTo.
		textWatcher = new AtPrefixWatcher(this);

	}

	/**
	 * Offers two choices, camera or gallery. The listener is also given the dialog itself.
	 */
	protected void showImagePicker() {
		ArrayList<String> texts = new ArrayList<>();
		texts.add("拍照");
		texts.add("相册");
		ConfirmDialog dialog = ConfirmDialog.create(this);
		dialog.setItems(texts)
		.setTitle("上传图片")
		.setButtonListener(new CommentPhotoPickerListener(this,dialog))
		.show();
	}

	protected void replyTo(String userName) {
		sendedit.requestFocus();
		InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		imm.showSoftInput(sendedit, 1);

		String source = sendedit.getText().toString();
		String at = "@" + userName + "  ";
		atInfo.setAtUserName(at);
		Spannable spannable = buildAtSpan(source, at);
		sendedit.setText(spannable);
		sendedit.setSelection(sendedit.getText().toString().length());
		textWatcher.setPrefix(at);
		sendedit.addTextChangedListener(textWatcher);
	}

	/**
	 * commentId is an index into comments, not a server id. The method returns without a dialog
	 * when no user code is known or when it differs from the comment author's. The listener
	 * receives both the comment and its index.
	 */
	public void confirmDelete(int commentId) {
		final Comment comment = comments.get(commentId);
		String userCode = this.getUserCode();

		// don't open the dialog when userCode isn't you
		if (userCode == null || !userCode.equals(comment.getUserCode())) {
			return;
		}
		ConfirmDialog dialog = ConfirmDialog.create(this);
		dialog.setMessage("确定删除评论").setPositiveText("确定")
				.setNegativeText("取消").build()
				.setButtonListener(new CommentDeleteDialogListener(this, dialog,comment, commentId))
				.show();

	}

	/**
	 * setCompoundDrawables uses the drawable's bounds as they are, so they are set first. Despite
	 * the parameter name, the drawable goes in the left slot.
	 */
	void showQuickLookIcon(String text, Drawable right) {
		right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
		quickLookView.setCompoundDrawables(right, null, null, null);
		quickLookView.setText(text);
	}

	@Override
	public boolean shouldSkipPageStats() {
		return false;
	}

	/**
	 * commenturl is the uploaded image URL, or null for a text-only comment. The toast and early
	 * exit happen only when the URL is null and the text is empty. When replying, the prefix is
	 * stripped and at_usercode and at_content are added. at_content is marked with "{图片}" if the
	 * replied-to comment has an image. atInfo is then cleared, so the next comment is not a reply.
	 * A given dialog is reused; otherwise a new one is shown.
	 */
	void postComment(String commenturl, LoadingDialog dialog) {
		String source = sendedit.getText().toString();
		Logger2.info("commenturl=" + commenturl + "  ;");
		if (commenturl == null && TextUtils.isEmpty(source)) {
			this.showInfoToast("你什么也没有发送");
			if (dialog != null) {
				dialog.dismiss();
			}
			return;
		}
		RequestParams params = new RequestParams();

		if (atInfo != null) {
			Gson son = new Gson();
			Logger2.debug(son.toJson(atInfo, Comment.class));
			// If the user edited the prefix away, the text is sent whole.
			if (source.startsWith(atInfo.getAtUserName())) {
				source = source.substring(atInfo.getAtUserName().length());
			}
			params.add("at_usercode", atInfo.getAtUserCode());
			params.add(
					"at_content",
					(TextUtils.isEmpty(atInfo.getImgUrl()) ? ""
							: "{图片}") + atInfo.getAtContent());
			atInfo = null;
		}

		if (!TextUtils.isEmpty(commenturl)) {

			params.add("img_url", commenturl);
		}

		if (dialog == null) {
			LoadingDialog dialog2 = this.showLoadingDialog();
			this.postComment(source, params, dialog2);
		} else {
			this.postComment(source, params, dialog);
		}

	}

	/**
	 * Adds the text and a "_method" of POST to the form and sends it. The callback receives the
	 * dialog and is responsible for it.
	 */
	private void postComment(String source, RequestParams params, LoadingDialog dialog2) {
		params.add("content", source);
		params.add("_method", "POST");
		String url = "/wenda/solutions/"
				+ this.getAskAndAnswer().getSolutionId() + "/comments";
		Logger2.debug(url+" :"+params.toString());
		ApiClient.post(url, params,
				new CommentPostCallback(this, "[postComment]("
						+ url + ")", dialog2));
	}

	@Override
	public boolean supportsThemeSwitch() {
		return false;
	}

	/**
	 * Read only in initData to choose the loading path.
	 */
	private int questionFlag;
	ExpandableLayout expandLayout;
	private DraleraWebView webView;
	private TextView timeView;
	private TextView contentView;
	private TextView quickLookView;
	private TextView kemuView;
	private ImageView headIconView;
	@InjectView(R.id.toolbar)
	Toolbar mToolBar;
	@InjectView(R.id.sendbutton)
	Button sendbutton;
	@InjectView(R.id.sendedit)
	EditText sendedit;
	private ImageView imageView;
	@InjectView(R.id.takeapicture)
	ImageView takeapicture;
	private TextView userNameView;
	private TextView problemView;
	/**
	 * The comment being replied to; it also carries the prefix text set in replyTo. postComment
	 * clears it after one use.
	 */
	Comment atInfo;
	/**
	 * Used when a camera result arrives without intent data.
	 */
	Uri cameraUri;

	/**
	 * The view argument is ignored; the keyboard is hidden for sendedit's window.
	 */
	public void hideKeyBoard(View view) {
		InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(sendedit.getWindowToken(), 0);
	}

	PullToRefreshListView listView;
	AtPrefixWatcher textWatcher;

	private CommentListAdapter adapter;

	/**
	 * Filled from UserSession on first use by getUserCode.
	 */
	private String userCode = null;

	/**
	 * Set when the question page had to wait for a raw kemu; bindProblem clears it.
	 */
	private boolean pendingKemuLoad = false;

	/**
	 * Read from the intent in onCreate before initViews; chooses tag or kemu and hides the
	 * quick-look view.
	 */
	private boolean hideLook = false;

	/**
	 * The back key runs goBack directly and reports the event as handled. super.onKeyDown is not
	 * called for it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean callSuper;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.goBack();
			callSuper = true;
		} else {
			callSuper = super.onKeyDown(keyCode, event);
		}
		return callSuper;
	}

	/**
	 * Lets the page script handle back through uiCtrl.onBack. Only if loadUrl throws does it log
	 * the exception and leave directly.
	 */
	@Override
	public void onBackPressed() {
		try {
			webView.loadUrl("javascript:uiCtrl.onBack()");
		} catch (Exception e) {
			AppLogger.logException("[Back]", e);
			this.goBack();
		}
	}

	/**
	 * Callable from the page. Writes the comment count into the Comment and puts the Comment back
	 * into the intent's extras; getExtras returns a copy, so putExtras is needed. The result code
	 * is 4097. Example: a list holding only the placeholder gives a total of 0, and 5 real
	 * comments give 5.
	 */
	@Override
	@JavascriptInterface
	public void goBack() {
		this.hideKeyBoard(null);
		Bundle extra = getIntent().getExtras();
		// for back data
		// The empty placeholder entry is not a comment.
		int total = comments.size() - (comments.contains(emptyEntry) ? 1 : 0);
		this.getAskAndAnswer().setSCommentsTotal(String.valueOf(total));
		extra.putSerializable("AskAndAnswer", this.getAskAndAnswer());

		getIntent().putExtras(extra);
		super.setResult(4097, getIntent());
		finish();
	}

	@Override
	@JavascriptInterface
	public String getPageConfig() {
		// pageType is set before the base class builds the config, so the page receives type 4.
		pageType = 4;
		return super.getPageConfig();
	}

	private final OnRefreshListener refreshListener = new CommentRefreshListener(this);

	@Override
	@JavascriptInterface
	public boolean isNightMode() {
		return false;
	}

	/**
	 * Cancelled results are ignored. For a camera result whose intent carries a "data" bitmap, the
	 * bitmap is saved to MediaStore and its file path looked up. With no intent, the file at
	 * cameraUri is used. Gallery picks are resolved through UriUtil. Any path found is uploaded
	 * under "wenda/" plus a fresh hash name, with the local file name as content.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		String filePath = null;
		switch (requestCode) {
		case 100:
			// 拍照
			if (data != null) {
				if (data.hasExtra("data")) {
					Bitmap pic = (Bitmap) data.getParcelableExtra("data");
					Uri uri = saveBitmapToUri(this, pic);
					filePath = getPathFromUri(uri);
				}
			} else {
				Logger2.debug("REQEST_CODE_CAMERA ; cameraUri is "
						+ (cameraUri == null ? "null" : cameraUri.toString()));
				if (cameraUri != null) {
					filePath = cameraUri.getPath();
				}
			}
			break;
		case 101:
			// 图库选择
			if (data != null) {
				filePath = UriUtil.getPath(this, data.getData());
			}
			break;
		}
		if (filePath != null) {
			LoadingDialog dialog = showLoadingDialog();
			ImageUploader uploader = new ImageUploader();

			Bundle image_params = new Bundle();
			// "/sdcard/DCIM/a.jpg" gives "a.jpg". A path without a slash gives lastIndexOf −1, so
			// the whole string is kept.
			String name = filePath.substring(filePath.lastIndexOf("/") + 1);
			Logger2.debug("fileName=" + name);

			image_params.putString("content", name);
			image_params.putString("filename", "wenda/" + generateImageName());
			uploader.setCallback(new CommentDownloadListener(this, dialog));
			uploader.uploadImage(filePath, image_params);
		}

	}

	/**
	 * Inserts the bitmap into the media store with the title "Title" and returns the URI parsed
	 * from the string that insertImage returns.
	 */
	public Uri saveBitmapToUri(Context context, Bitmap source) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		source.compress(Bitmap.CompressFormat.PNG, 100, baos);

		return Uri.parse(MediaStore.Images.Media.insertImage(context
				.getContentResolver(), source, "Title", null));
	}

	/**
	 * Reads the DATA column of the first row, which holds the file path for a media store image.
	 */
	public String getPathFromUri(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
	}

	final File getImageFile() {
		return new File(StorageDirs.getImageDir(), generateImageName());
	}

	/**
	 * Hashes the user code, question id and current time in ms, so each call normally gives a new
	 * name.
	 */
	private String generateImageName() {
		return HashUtil.hash(UserSession.getUserCode()	+ this.getAskAndAnswer().getQuestionId()
				+ System.currentTimeMillis());
	}

	/**
	 * Caches the user code on first call; later calls skip UserSession.
	 */
	final String getUserCode() {
		if (this.userCode == null) {
			userCode = UserSession.getUserCode();
		}
		return userCode;
	}

	/**
	 * Without a raw kemu, sets pendingKemuLoad and returns; bindProblem later fills in question id
	 * and kemu and calls this again. Otherwise it sets subject and loads test_light.html with an
	 * item query holding the JSON from getNextQuestionId.
	 */
	private void loadQuestionPage() {
		if (this.getAskAndAnswer().getRawKemu() == null) {
			pendingKemuLoad = true;// Wait
			return;
		}

		subject = KemuParser.indexOfSubject(this.getAskAndAnswer().getRawKemu());
		Logger2.debug("pageKemu=" + subject + "  ; getRawKemu=" + this.getAskAndAnswer().getRawKemu());

		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("item", this	.getNextQuestionId()));
		webView.loadPageWithQuery("app/test_light.html", params);
	}

	/**
	 * Requests solution, problem and the first 10 comments in one call. The timestamp is sent only
	 * when the Comment carries a raw time.
	 */
	private void bindDetail(Comment solution) {
		LoadingDialog dialog = showLoadingDialog();
		RequestParams params = new RequestParams();
		params.put("solution_id", solution.getSolutionId());
		if (!TextUtils.isEmpty(solution.getRawTime())) {
			params.put("timestamp", solution.getRawTime());
		}
		params.put("limit", "10");
		params.put("offset", "0");

		Logger2.debug(params.toString());
		ApiClient.get("/wenda/group", params,
				new CommentListCallback(this, "[fetchGroup](" + "/wenda/group"
						+ ")", dialog));
	}

	/**
	 * Returns at followed by source. The prefix is coloured header_color and the rest
	 * text_color_lv2. Both spans are inclusive, so text typed at either edge takes on that colour.
	 */
	private Spannable buildAtSpan(String source, String at) {
		Spannable spannable = new SpannableString(at + source);
		ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.header_color));
		spannable.setSpan(redSpan, 0, at.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ForegroundColorSpan grennSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_lv2));
		spannable.setSpan(grennSpan, at.length(), spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannable;
	}
}
