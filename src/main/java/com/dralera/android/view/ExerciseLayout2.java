/*
 * Builds an exercise screen from a title bar of icons, a ViewPager and a content frame, with an
 * optional sketch overlay. Clicks on the "more" icon open a popup menu; every other icon click is
 * posted 320 ms later on the main handler to the listener stored by setOnClickListener.
 * showErrorDialog fills the form fields that ErrorReportClickListener later reads and resets.
 * setThemeMode switches colors and icons for day or night, and that mode also picks the popup menu
 * and sketch colors. The sketch overlay is created on the first showSketch call and toggled with
 * the title bar icons.
 */
package com.dralera.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.base.MainHandler;
import com.dralera.android.base.PageInfo;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.util.DensityUtils;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.NetworkUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.List;

public class ExerciseLayout2 extends RelativeLayout implements OnClickListener{
	private ViewPager viewPager;
	private ImageView backIcon;
	private ImageView questionIcon;
	private ImageView offlineIcon;
	private ImageView moreIcon;
	private ImageView calcIcon;

	private LinearLayout titleBar;

	/**
	 * Receives title bar clicks through DelayedClickRunnable2; may be null, in which case those
	 * clicks do nothing.
	 */
	OnClickListener clickListener;
	private int leftMargin=0;
	private int titleBarHeight=0;
	private int headerColor;
	private int nightHeaderColor;
	/**
	 * Holds the most recently shown popup, so a configuration change can dismiss it.
	 */
	PopupWindow menuPopup;
	private ThemeMode2 themeMode = ThemeMode2.DAY;
	private FrameLayout contentLayout;
	/**
	 * These form widgets are replaced on each showErrorDialog call and are read by
	 * ErrorReportClickListener.
	 */
	EditText reportContent;
	CheckBox answerErrorBox;
	CheckBox questionErrorBox;
	CheckBox formatErrorBox;
	CheckBox otherErrorBox;
    private FrameLayout sketchContainer;
    private SketchCanvas sketchLayout;
    /**
     * Runnables posted here run on the main thread.
     */
    final Handler handler = MainHandler.getMainHandler();

	public ExerciseLayout2(Context context) {
		super(context);
		initView(context);
	}

	@Override
	public void setOnClickListener(OnClickListener listener){
		this.clickListener = listener;
	}

	/**
	 * Dimensions and colors are read before initTitleBar, because the title bar uses
	 * titleBarHeight as its height.
	 */
	private void initView(Context context) {
		leftMargin = (int) (getResources().getDimension(R.dimen.leftMargin));
		titleBarHeight = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
		headerColor = getResources().getColor(R.color.header_color);
		nightHeaderColor = getResources().getColor(R.color.night_header_bg_color);
		initTitleBar(context);
		// This one params object positions both the pager and the content frame below the title
		// bar. The frame is added later, so it is drawn on top of the pager.
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.BELOW , R.id.titlebar);

		viewPager =new ViewPager(context);
		viewPager.setId(R.id.menu_content);
		viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(viewPager, layoutParams);

		contentLayout = new FrameLayout(context);
		contentLayout.setId(R.id.content);
		addView(contentLayout,layoutParams);
	}

	public ViewPager getViewPager(){
		return viewPager;
	}

	/**
	 * Inflates the icon row, gives it the full width with weight 1, and routes all five icons to
	 * this layout's onClick.
	 */
	private void initTitleBar(Context context) {
		titleBar = new LinearLayout(context);
		titleBar.setId(R.id.titlebar);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v=inflater.inflate(R.layout.exercise_titlebar, null);
		backIcon=(ImageView) v.findViewById(R.id.action_home);
		calcIcon=(ImageView) v.findViewById(R.id.action_yansuan);
		questionIcon=(ImageView) v.findViewById(R.id.action_tiwen);
		offlineIcon=(ImageView) v.findViewById(R.id.action_offline);
		moreIcon=(ImageView) v.findViewById(R.id.action_more);
		moreIcon.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		questionIcon.setOnClickListener(this);
		offlineIcon.setOnClickListener(this);
		calcIcon.setOnClickListener(this);
		LayoutParams titlebarParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, titleBarHeight);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.weight=1;
		titleBar.addView(v,layoutParams);
		addView(titleBar, titlebarParams);
	}

	/**
	 * Recolors the title bar, the five icons and the page background for the chosen mode. When the
	 * context is an Activity on Lollipop or later, the status bar is also set to the header color.
	 * An open popup is not restyled.
	 */
	public void setThemeMode(ThemeMode2 themeMode) {
		this.themeMode = themeMode;
		boolean isDayTheme = (this.themeMode == ThemeMode2.DAY);
		titleBar.setBackgroundColor(isDayTheme?headerColor:nightHeaderColor);
		int iconFlag = isDayTheme?R.drawable.fanhui_day:R.drawable.fanhui_night;
		backIcon.setImageResource(iconFlag);
		iconFlag = isDayTheme?R.drawable.gengduo_day:R.drawable.gengduo_night;
		moreIcon.setImageResource(iconFlag);
		iconFlag = isDayTheme?R.drawable.xiazai_day:R.drawable.xiazai_night;
		offlineIcon.setImageResource(iconFlag);
		iconFlag = isDayTheme?R.drawable.yansuan_day:R.drawable.yansuan_night;
		calcIcon.setImageResource(iconFlag);
		iconFlag = isDayTheme?R.drawable.tiwen_day:R.drawable.tiwen_night;
		questionIcon.setImageResource(iconFlag);
		setBackgroundColor(getResources().getColor(isDayTheme?R.color.day_wholepage_bg_color:R.color.night_wholepage_bg_color));
		Context context = getContext();
		if(context instanceof Activity){
			Activity activity = (Activity) context;
			Window window = activity.getWindow();
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				int color = (this.themeMode == ThemeMode2.DAY)?getResources().getColor(R.color.header_color):getResources().getColor(R.color.night_header_bg_color);
				window.setStatusBarColor(color);
			}
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(menuPopup!=null)  menuPopup.dismiss();
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.action_more){
			showMenu(v);	
		}
		else {
			handler.postDelayed(new DelayedClickRunnable2(this,v), 320L);
		}
	}

	/**
	 * A new popup and list are built on every call. The list is filled with four items in this
	 * order: collect, share, pick error, theme.
	 */
	private void showMenu(View v) {
        Logger2.trace();
		menuPopup = new PopupWindow(getContext());
		menuPopup.setFocusable(true);
		menuPopup.setTouchable(true);
		menuPopup.setOutsideTouchable(true);
		menuPopup.setWidth(DensityUtils.dip2px(getContext(), 120));
		menuPopup.setHeight(LayoutParams.WRAP_CONTENT);
		// The popup background is transparent, so only the ListView's header-colored background
		// shows.
		menuPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
		menuPopup.update();
        boolean isDayTheme = (themeMode == ThemeMode2.DAY);
		ListView menuListView = new ListView(getContext());
		menuListView.setBackgroundColor(isDayTheme?headerColor:nightHeaderColor);
		menuListView.setDividerHeight(0);
		List<PageInfo> items = new ArrayList<PageInfo>();
		// Each item holds its icon drawable in sequence, its action id in level and the day flag
		// in selected.
		PageInfo item = new PageInfo();
		item.setSequence(isDayTheme?R.drawable.fenxiang_day:R.drawable.fenxiang_night);
		item.setTitle("分享");
        item.setLevel(R.id.action_share);
	    item.setSelected(isDayTheme);
	    PageInfo item1 = new PageInfo();
	    item1.setSequence(isDayTheme?R.drawable.tiaocuo_day:R.drawable.tiaocuo_night);
	    item1.setTitle("挑错");
	    item1.setLevel(R.id.action_pickerror);
	    item1.setSelected(isDayTheme);
	    PageInfo item2 = new PageInfo();
	    // The theme item shows the icon and label of the mode it would switch to.
	    item2.setSequence(isDayTheme?R.drawable.yejian:R.drawable.baitian);
	    item2.setTitle(isDayTheme?"夜间":"白天");
	    item2.setLevel(R.id.action_thememode);
	    item2.setSelected(isDayTheme);
	    PageInfo item3 = new PageInfo();
	    // The collect icon uses its pressed drawable while collectFlag is set.
	    if(collectFlag){
            item3.setSequence(isDayTheme?R.drawable.shoucang_pre_day:R.drawable.shoucang_pre_night);
        }else{
	    item3.setSequence(isDayTheme?R.drawable.shoucang_day:R.drawable.shoucang_night);
        }
	    item3.setTitle("收藏");
	    item3.setLevel(R.id.action_collect);
	    item3.setSelected(isDayTheme);
        items.add(item3);
	    items.add(item);
	    items.add(item1);
	    items.add(item2);

		MenuAdapter menuAdapter = new MenuAdapter(this, items, getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		menuListView.setLayoutParams(params);
		menuListView.setAdapter(menuAdapter);
		menuPopup.setContentView(menuListView);
		menuPopup.showAsDropDown(v, 0, 0);
	}

    /**
     * Passing true hides the offline icon; passing false shows it.
     */
    public void setOfflineVisible(boolean isOffline){
    	if(isOffline){
    		offlineIcon.setVisibility(View.GONE);
    	}
    	else {
    		offlineIcon.setVisibility(View.VISIBLE);
		}
    }

	/**
	 * Passing true sets full opacity, 255. Passing false sets 135 out of 255, about half.
	 */
	public void setOfflineAlpha(boolean isOffline){
		if(isOffline){
			offlineIcon.setAlpha(255);
		}
		else {
			offlineIcon.setAlpha(135);
		}
	}
    /**
     * With a network connection, it inflates the report form, keeps its widgets in this layout's
     * fields and wires the submit button to ErrorReportClickListener. With no connection, it shows
     * an error toast only when the activity is a BaseActivity; otherwise nothing happens.
     */
    public void showErrorDialog(Activity activity,String questionId,String subject){
		
		if (NetworkUtil.isNetworkAvailable(activity)){
			View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_pickuperror, null);
			Button btn_submit=(Button) contentView.findViewById(R.id.submit);	
			reportContent=(EditText) contentView.findViewById(R.id.et_reportcontent);
			formatErrorBox=(CheckBox) contentView.findViewById(R.id.format_error);
			questionErrorBox=(CheckBox) contentView.findViewById(R.id.question_error);
			answerErrorBox=(CheckBox) contentView.findViewById(R.id.answer_error);
			otherErrorBox=(CheckBox) contentView.findViewById(R.id.other_error);
			adjustCheckBoxPadding(formatErrorBox,questionErrorBox,answerErrorBox,otherErrorBox);
			ConfirmDialog dialog = ConfirmDialog.create(activity);
			dialog.title("挑错").cancelable(true).content(contentView).show();
			// The listener is attached after show(), and it gets the dialog so it can dismiss it
			// on submit.
			btn_submit.setOnClickListener(new ErrorReportClickListener(this,dialog, subject, questionId));
		}
		else {
			if(activity instanceof BaseActivity){
				((BaseActivity) activity).showErrorToast("网络不存在,请检查网络");
			}
		}
		
	}

	/**
	 * Adds 8 dp to each box's current left padding, rounded to the nearest pixel. At density 2.0
	 * this is 8*2+0.5=16.5, which truncates to 16 px; at 1.5 it gives 12.5, which truncates to 12
	 * px.
	 */
	private void adjustCheckBoxPadding(CheckBox... boxs){
		final float scale = getResources().getDisplayMetrics().density;
		for(CheckBox box: boxs){
			int left = (int)(8 * scale + 0.5f);
			box.setPadding(box.getPaddingLeft() + left, box.getPaddingTop(), box.getPaddingRight(), box.getPaddingBottom());
		}
	}

	/**
	 * Clears the text and unchecks any checked box, leaving the form empty for the next report.
	 */
	protected void resetErrorForm(EditText tv, CheckBox... boxs) {
		tv.setText("");
		for(CheckBox box : boxs){
			if(box.isChecked()){
				box.setChecked(false);
			}
		}
	}

    public boolean isSketching(){
    	return sketching;
    }

    /**
     * True between enterSketchMode and exitSketchMode.
     */
    private boolean sketching=false;

    /**
     * The container and canvas are built once and reused on later calls; the theme is applied on
     * every call. The container is added last and aligned to the top, so it lies over the title
     * bar, pager and content.
     */
    public void showSketch(ThemedActivity context){
        if(sketchContainer==null){
            sketchContainer=new FrameLayout(context);
            sketchLayout=new SketchCanvas(getContext());
	        LayoutParams sketchParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	        sketchParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            sketchContainer.addView(sketchLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            sketchLayout.setVisibility(View.VISIBLE);
            addView(sketchContainer, sketchParams);
	        sketchLayout.setOnDrawSketchLisenter(new SketchDrawListener(this, context));
        }
	    sketchLayout.setThemeMode(themeMode==ThemeMode2.DAY);
        enterSketchMode();
    }

    /**
     * Title bar children become INVISIBLE rather than GONE, so the bar keeps its height while
     * sketching.
     */
    private void enterSketchMode(){
        sketching =true;
        sketchContainer.setVisibility(View.VISIBLE);
        for(int i=0; i<titleBar.getChildCount(); ++i){
            titleBar.getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs a prior showSketch call, because sketchContainer is created there.
     */
    public void exitSketchMode(){
        sketching =false;
        sketchContainer.setVisibility(View.GONE);
        for(int i=0; i<titleBar.getChildCount(); ++i){
            titleBar.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read only when showMenu builds the collect item, so a change shows the next time the menu
     * opens.
     */
    private boolean collectFlag = false;
    public void setCollectFlag(boolean collect){
        collectFlag = collect;
    }

    public FrameLayout getContent(){
    	return contentLayout;
    }
}
