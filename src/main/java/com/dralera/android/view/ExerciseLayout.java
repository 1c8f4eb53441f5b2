/*
 * Builds an exercise screen as a RelativeLayout: a themed title bar of image buttons on top, a
 * frame holding a ViewFlipper beneath it, and an optional full-size sketch layer added over both.
 * Title-bar clicks either open a drop-down menu (the more button) or are forwarded, after a short
 * delay, to the single listener set through setOnClickListener. The theme mode, the collect flag
 * and the report-form views are kept on the layout and read later by the menu, the sketch canvas
 * and ReportSubmitListener. startSketch must run before hideSketchMode, which uses the container
 * that startSketch creates.
 */
package com.dralera.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.base.BundleTransformer;
import com.dralera.android.base.MainHandler;
import com.dralera.android.base.PageInfo;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.NetworkUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

public class ExerciseLayout extends RelativeLayout implements View.OnClickListener {

	private ImageView moreButton;
	private ImageView homeButton;
	private ImageView calcButton;
	private ImageView questionButton;
	private ImageView deleteButton;
	private ViewFlipper viewFlipper;
	private LinearLayout titleBar;
	private int leftMargin = 0;
	/**
	 * Pixel values read from dimension resources, truncated to int; actionBarHeight sets the title
	 * bar height.
	 */
	private int actionBarHeight = 0;

	private FrameLayout contentFrame;

	/**
	 * Title bar and menu background colours for day and night, chosen by themeMode, which is DAY
	 * until setThemeMode runs.
	 */
	private int headerColor;
	private int nightHeaderColor;
	private ThemeMode2 themeMode = ThemeMode2.DAY;

	/**
	 * Created lazily by the first startSketch call and null until then, as is sketchView.
	 */
	private FrameLayout sketchContainer;
	private SketchCanvas sketchView;
	public ExerciseLayout(Context context) {
		super(context);
		initialize(context);
	}

	/**
	 * Receives forwarded title-bar clicks; it is package-visible so DelayedClickRunnable can read
	 * it when it runs.
	 */
	OnClickListener clickListener;
	/**
	 * Main-thread handler, used only to post the delayed click forwarding.
	 */
	final Handler handler = MainHandler.getMainHandler();
	private boolean sketchShowing = false;

	/**
	 * Does not call the superclass, so the listener gets forwarded title-bar button clicks instead
	 * of being registered as the layout's own click listener.
	 */
	public void setOnClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	private void initialize(Context context) {
		Logger2.traceCall();

		leftMargin = (int) getResources().getDimension(R.dimen.leftMargin);
		actionBarHeight = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
		headerColor = getResources().getColor(R.color.header_color);
		nightHeaderColor = getResources().getColor(R.color.night_header_bg_color);

		// The title bar is built and added before the content frame, which refers to it by id in
		// its BELOW rule.
		initTitleBar(context);

		// The layout itself takes the content_frame id; the inner contentFrame gets no id here.
		setId(R.id.content_frame);
		contentFrame = new FrameLayout(context);
		// These params fill the layout below the title bar. They are applied to contentFrame when
		// it is added, not to the flipper.
		LayoutParams viewFlipperParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewFlipperParams.addRule(RelativeLayout.BELOW, R.id.titlebar);

		viewFlipper = new ViewFlipper(context);
		LayoutParams filllayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		viewFlipper.setLayoutParams(filllayoutParams);
		contentFrame.addView(viewFlipper);
		addView(contentFrame, viewFlipperParams);

	}

	public ViewFlipper getViewFlipper() {
		return viewFlipper;
	}

	/**
	 * Inflates the bar content without a parent, so its root params are replaced by barParams, and
	 * routes all five buttons to onClick.
	 */
	private void initTitleBar(Context context) {
		titleBar = new LinearLayout(context);
		titleBar.setId(R.id.titlebar);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View titleContent = inflater.inflate(R.layout.exercise_titlebar, null);
		homeButton = (ImageView) titleContent.findViewById(R.id.action_home);
		calcButton = (ImageView) titleContent.findViewById(R.id.action_yansuan);
		questionButton = (ImageView) titleContent.findViewById(R.id.action_tiwen);
		deleteButton = (ImageView) titleContent.findViewById(R.id.action_offline);
		moreButton = (ImageView) titleContent.findViewById(R.id.action_more);
		moreButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		questionButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		calcButton.setOnClickListener(this);

		// The bar is as tall as the action bar dimension, and the inner content fills it with
		// weight 1.
		LayoutParams titleBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, actionBarHeight);
		LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);

		titleBar.addView(titleContent, barParams);
		addView(titleBar, titleBarParams);
	}

	public void setDeleteVisible(boolean visible) {
		if (visible) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	public void updateDeleteIcon(ThemeMode2 themeMode2) {
		final boolean dsp = (this.themeMode == ThemeMode2.DAY);
		int res = dsp ? R.drawable.shanchu_day : R.drawable.shanchu_night;
		this.deleteButton.setImageResource(res);
	}

	/**
	 * Stores the mode, which later menus and startSketch read. It then switches the title bar
	 * colour, every button icon and the page background to the day or night variant.
	 */
	public void setThemeMode(ThemeMode2 themeMode) {
		this.themeMode = themeMode;
		final boolean dsp = (this.themeMode == ThemeMode2.DAY);
		this.titleBar.setBackgroundColor(dsp ? headerColor : nightHeaderColor);

		int res = dsp ? R.drawable.fanhui_day : R.drawable.fanhui_night;
		homeButton.setImageResource(res);
		res = dsp ? R.drawable.gengduo_day : R.drawable.gengduo_night;
		moreButton.setImageResource(res);
		res = dsp ? R.drawable.shanchu_day : R.drawable.shanchu_night;
		this.deleteButton.setImageResource(res);
		res = dsp ? R.drawable.yansuan_day : R.drawable.yansuan_night;
		this.calcButton.setImageResource(res);
		res = dsp ? R.drawable.tiwen_day : R.drawable.tiwen_night;
		this.questionButton.setImageResource(res);

		final int clr = dsp ? R.color.day_wholepage_bg_color : R.color.night_wholepage_bg_color;

		setBackgroundColor(getResources().getColor(clr));
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only the last menu created by showMoreMenu is tracked, so only that one is dismissed.
		if (moreMenu != null) {
			moreMenu.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		// The more button opens the menu at once and is never forwarded to clickListener.
		if (id == R.id.action_more) {
			showMoreMenu(v);

		} else {
			// The other buttons reach clickListener 320 ms later. The listener is looked up when
			// the runnable runs, so a listener cleared in between receives nothing.
			handler.postDelayed(new DelayedClickRunnable(this, v), 320);
		}

	}

	/**
	 * Holds the last menu popup created; each showMoreMenu call replaces it.
	 */
	PopupWindow moreMenu;

	private void showMoreMenu(final View parent) {

		Logger2.traceMethod();
		// A new popup is built on every call. It is focusable and outside-touchable, so a tap
		// elsewhere closes it.
		moreMenu = new PopupWindow(getContext());
		moreMenu.setFocusable(true);
		moreMenu.setTouchable(true);
		moreMenu.setOutsideTouchable(true);

		// 120 dp wide, e.g. 240 px at density 2; the height wraps the list.
		final int w = DensityUtils.dip2px(getContext(), 120);
		moreMenu.setWidth(w);
		moreMenu.setHeight(LayoutParams.WRAP_CONTENT);
		// An empty background drawable is set so that touches outside dismiss the popup.
		moreMenu.setBackgroundDrawable(new BitmapDrawable());

		moreMenu.update();

		boolean day = (themeMode == ThemeMode2.DAY);
		final ListView menuList = new ListView(getContext());
		menuList.setBackgroundColor(day ? headerColor : nightHeaderColor);
		menuList.setDividerHeight(0);

		ArrayList<PageInfo> sinfos = new ArrayList<>();

		// Each PageInfo carries one menu row for MenuAdapter2: sequence holds the icon resource,
		// title the label, level the action id and selected the day flag.
		PageInfo info = new PageInfo();
		int icon = day ? R.drawable.fenxiang_day : R.drawable.fenxiang_night;
		info.setSequence(icon);
		info.setTitle("分享");
		info.setLevel(R.id.action_share);
		info.setSelected(day);
		PageInfo inf2 = new PageInfo();
		icon = day ? R.drawable.tiaocuo_day : R.drawable.tiaocuo_night;
		inf2.setSequence(icon);
		inf2.setTitle("挑错");
		inf2.setLevel(R.id.action_pickerror);
		inf2.setSelected(day);
		PageInfo inf3 = new PageInfo();
		// The theme row offers the opposite mode, so in day mode it shows the night label and
		// icon.
		icon = day ? R.drawable.yejian : R.drawable.baitian;
		inf3.setSequence(icon);
		inf3.setTitle(day ? "夜间" : "白天");
		inf3.setLevel(R.id.action_thememode);
		inf3.setSelected(day);
		PageInfo inf4 = new PageInfo();
		// The collect icon reflects the collected flag as it stands when the menu opens;
		// setCollectFlag affects only menus opened later.
		if(collected){
			icon = day ? R.drawable.shoucang_pre_day : R.drawable.shoucang_pre_night;
		}else{
			icon = day ? R.drawable.shoucang_day : R.drawable.shoucang_night;
		}
		inf4.setSequence(icon);
		inf4.setTitle("收藏");
		inf4.setLevel(R.id.action_collect);
		inf4.setSelected(day);
		
		// Rows appear in the order added: collect, share, pick error, theme.
		sinfos.add(inf4);
		sinfos.add(info);
		sinfos.add(inf2);
		sinfos.add(inf3);
		menuList.setAdapter(new MenuAdapter2(this, sinfos, getContext()));

		moreMenu.setContentView(menuList);
		// Drops down from the more button with no offset.
		moreMenu.showAsDropDown(parent, 0, 0);
	}

	/**
	 * Without a network connection it returns with no dialog. It shows an error toast only when
	 * the activity is a BaseActivity.
	 */
	public void showReportDialog(Activity context, final BundleTransformer callback) {
		if (!NetworkUtil.isNetworkConnected(context)) {
			if(context instanceof BaseActivity){
				BaseActivity activity = (BaseActivity)context;
				activity.showErrorToast("网络不存在,请检查网络");
			}
			return;
		}
		View reportView = LayoutInflater.from(context).inflate(R.layout.dialog_pickuperror, null);
		Button submitButton = (Button) reportView.findViewById(R.id.submit);
		// The form views are stored in fields, replacing any from an earlier dialog, because
		// ReportSubmitListener reads them when submit is tapped.
		reportInput = (EditText) reportView.findViewById(R.id.et_reportcontent);
		formatErrorBox = (CheckBox) reportView.findViewById(R.id.format_error);
		questionErrorBox = (CheckBox) reportView.findViewById(R.id.question_error);
		answerErrorBox = (CheckBox) reportView.findViewById(R.id.answer_error);
		otherErrorBox = (CheckBox) reportView.findViewById(R.id.other_error);
		applyCheckBoxPadding(formatErrorBox, questionErrorBox, answerErrorBox, otherErrorBox);
		final ConfirmDialog dialog = ConfirmDialog.create(context);
		dialog.setTitleText("挑错").setCancelOutside(true).setContentLayout(reportView).show();
		// A 5 dp radius in pixels, e.g. 10 at density 2; the cast truncates.
		int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(radius, false, Color.parseColor("#FF17b6ed"));
		// setBackground exists from API 16; older versions use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT > 15) {
			submitButton.setBackground(background);
		} else {
			submitButton.setBackgroundDrawable(background);
		}

		submitButton.setOnClickListener(new ReportSubmitListener(this, dialog, callback));
	}

	EditText reportInput;
	CheckBox formatErrorBox;
	CheckBox questionErrorBox;
	CheckBox answerErrorBox;
	CheckBox otherErrorBox;

	/**
	 * Adds 8 dp, rounded to the nearest pixel, to each box's existing left padding. For example,
	 * density 1.5 gives (int)(12.5) = 12 px. Calling it twice on the same box adds the padding
	 * twice.
	 */
	private void applyCheckBoxPadding(CheckBox... checkBoxs) {
		Resources resources = getResources();
		float density = resources.getDisplayMetrics().density;
		for (CheckBox checkBox : checkBoxs) {
			checkBox.setPadding(checkBox.getPaddingLeft() + (int) (8 * density + 0.5f), checkBox.getPaddingTop(),
					checkBox.getPaddingRight(), checkBox.getPaddingBottom());
		}
	}

	/**
	 * Empties the text and unchecks each checked box. ReportSubmitListener calls it after a report
	 * is handed to its callback.
	 */
	protected void resetReportForm(EditText editText, CheckBox... boxs) {
		editText.setText("");
		for (CheckBox box : boxs) {
			if (box.isChecked()) {
				box.setChecked(false);
			}
		}
	}

	/**
	 * Read only when the more menu is built.
	 */
	private boolean collected = false;
	
	/**
	 * The canvas and its container are created once, on the first call, and the SketchEventHandler
	 * is bound to that first activity. Later calls only refresh the canvas theme and show the
	 * layer.
	 */
	public void startSketch(ThemedActivity activity) {

		if (sketchContainer == null) {
			sketchContainer = new FrameLayout(activity);
			sketchView = new SketchCanvas(getContext());
			LayoutParams replaceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The container is added last and fills the layout from the top, so it covers both the
			// title bar and the content.
			replaceParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			sketchContainer.addView(sketchView, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			sketchView.setVisibility(View.VISIBLE);
			addView(sketchContainer, replaceParams);

			sketchView.setOnDrawSketchLisenter(new SketchEventHandler(this, activity));
		}
		sketchView.setThemeMode(themeMode == ThemeMode2.DAY);
		showSketchMode();
	}

	/**
	 * Only tells the canvas to finish; it neither hides the layer nor changes sketchShowing.
	 */
	public void stopSketch() {
		if (sketchView != null) {
			sketchView.finishSketch();
		}
	}

	public boolean isSketchShowing() {
		return sketchShowing;
	}

	/**
	 * INVISIBLE keeps the title bar's space while its items are hidden.
	 */
	private void showSketchMode() {

		sketchShowing = true;
		sketchContainer.setVisibility(View.VISIBLE);
		for (int i = 0; i < titleBar.getChildCount(); i++) {
			View child = titleBar.getChildAt(i);
			child.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Needs startSketch to have created sketchContainer, otherwise this throws
	 * NullPointerException. GONE removes the layer from layout.
	 */
	public void hideSketchMode() {
		sketchShowing = false;
		sketchContainer.setVisibility(View.GONE);
		for (int i = 0; i < titleBar.getChildCount(); i++) {
			View child = titleBar.getChildAt(i);
			child.setVisibility(View.VISIBLE);
		}
	}
	
	public void setCollectFlag(boolean b){
		this.collected = b;
	}

	public FrameLayout getContent() {
		return contentFrame;
	}

}
