/*
 * Leaderboard screen with two web-page lists, switched by a two-button segmented radio control
 * placed in the toolbar. onCreate builds the state drawables for both buttons, adds the control to
 * the toolbar, and checks the first button. That check fires onCheckedChanged, which creates each
 * list's WebContentFragment on first selection and afterwards only hides one fragment and shows
 * the other. Exactly one list is meant to be on screen, and the share menu item relies on this by
 * sharing the web view of the first visible fragment as an image.
 */
package com.dralera.android.activity;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.fragment.WebContentFragment;
import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.RegionData;
import com.dralera.android.util.UrlBuilder;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

import java.util.List;

public class ChartsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Must be assigned before any radio button is checked, because onCheckedChanged uses it.
     */
    private android.support.v4.app.FragmentManager fragmentManager;
    /**
     * Both fragments stay null until their tab is first selected, and are reused after that.
     */
    private WebContentFragment xuequFragment;
    private WebContentFragment tibaFragment;
    @InjectView(R.id.charts_toolbar)
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("");
        mToolBar.setLogoDescription("排行榜信息");
        mToolBar.setTitleTextColor(0xffffffff);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        // Inflated without a parent; layout params are supplied later by addView.
        View view = getLayoutInflater().inflate(R.layout.actionbar_charts, null);
        RadioGroup group = (RadioGroup)view.findViewById(R.id.tags);
        RadioButton button1 = (RadioButton)view.findViewById(R.id.action_xuequ);
        RadioButton button2 = (RadioButton)view.findViewById(R.id.action_tiba);
        group.setOnCheckedChangeListener(this);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts 5 dp and 1.5 dp to pixels, truncated. At density 2 that gives radius 10 and
        // stroke 3; at density 1.5 it gives 7 and 2.
        int radius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);
        int stroke =
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, displayMetrics);
        Logger2.logInfo("radius:" + radius + " , stroke:" + stroke);
        int backgroundColor = getResources().getColor(R.color.header_color);
        // Checked states are filled white and unchecked states use the header colour, all with a
        // white stroke. The two buttons pass radius in mirrored argument positions.
        RoundedBackgroundDrawable button1StateChecked =
                new RoundedBackgroundDrawable(radius, 0, radius, 0, true, Color.WHITE);
        button1StateChecked.setStrokeColor(Color.WHITE);
        button1StateChecked.setStrokeWidth(stroke);
        RoundedBackgroundDrawable button1StateUnchecked =
                new RoundedBackgroundDrawable(radius, 0, radius, 0, true, backgroundColor);
        button1StateUnchecked.setStrokeColor(Color.WHITE);
        button1StateUnchecked.setStrokeWidth(stroke);
        StateListDrawable drawableButton1 = new StateListDrawable();
        // A negative state id matches when the view is not checked, so each button picks between
        // its two drawables by checked state.
        drawableButton1.addState(new int[] { android.R.attr.state_checked }, button1StateChecked);
        drawableButton1
                .addState(new int[] { -android.R.attr.state_checked }, button1StateUnchecked);
        RoundedBackgroundDrawable button2StateChecked =
                new RoundedBackgroundDrawable(0, radius, 0, radius, true, Color.WHITE);
        button2StateChecked.setStrokeColor(Color.WHITE);
        button2StateChecked.setStrokeWidth(stroke);
        RoundedBackgroundDrawable button2StateUnchecked =
                new RoundedBackgroundDrawable(0, radius, 0, radius, true, backgroundColor);
        button2StateUnchecked.setStrokeColor(Color.WHITE);
        button2StateUnchecked.setStrokeWidth(stroke);
        StateListDrawable drawableButton2 = new StateListDrawable();
        drawableButton2.addState(new int[] { android.R.attr.state_checked }, button2StateChecked);
        drawableButton2
                .addState(new int[] { -android.R.attr.state_checked }, button2StateUnchecked);
        ViewUtils.setViewBackground(button1, drawableButton1);
        ViewUtils.setViewBackground(button2, drawableButton2);
        // The control is 136×30 dp and centred in the toolbar.
        int width =
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136, getResources()
                        .getDisplayMetrics());
        int height =
                (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
                        .getDisplayMetrics());
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(width, height, Gravity.CENTER);
        mToolBar.addView(view, layoutParams);

        // Set before setChecked, because checking fires onCheckedChanged, which begins a
        // transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        RadioButton startButton = (RadioButton)group.getChildAt(0);
        // Checking the first child fires onCheckedChanged, and that creates and adds the first
        // fragment.
        startButton.setChecked(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first prevents the share item from being added twice when the menu is rebuilt.
        menu.clear();
        MenuItem menuItem =
                menu.add(0, R.id.action_share, 0, "分享").setIcon(R.drawable.share_selector);
        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
        android.support.v4.view.MenuItemCompat.setShowAsAction(menuItem, 1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            // share the page of the first visible fragment only
            for (Fragment fragment : fragmentList) {
                if (!fragment.isVisible()) {
                    continue;
                }
                // A fragment that is not a WebContentFragment, or any failure while sharing, is
                // caught and printed; the loop still stops after this first visible fragment.
                try {
                    WebView webView = ((WebContentFragment)fragment).getWebView();
                    SocialShare socailShare = new SocialShare(this, webView);
                    socailShare.setPageName("学习计划");
                    socailShare.setText("分享", "晒晒我的刷题排行，一不小心就成了刷题大Boss，给自己点赞！");
                    socailShare.setShareType(ShareContentType.IMAGE);
                    socailShare.showShareGrid();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All hide, show and add steps for one tab change go into this single transaction.
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (checkedId == R.id.action_xuequ) {
            if (xuequFragment == null) {
                Bundle args = new Bundle();
                String region = RegionData.getCurrentRegion();
                // The region list falls back to "全国" when no current region is set; the other list
                // always uses "全国".
                if (region == null) {
                    region = "全国";
                }
                args.putString("tag_url", LibSettings.stageHandler.getBaseUrl()
                        + UrlBuilder.buildUrl("/exer/top?region=" + region + "&stage=" + LibSettings.getStage()));
                xuequFragment = WebContentFragment.newInstance(args);
                // Added with a tag, which is the tab's display name.
                transaction.add(R.id.content, xuequFragment, "学区榜");
            } else {
                if (tibaFragment != null) {
                    transaction.hide(tibaFragment);
                }
                transaction.show(xuequFragment);
            }
        } else if (checkedId == R.id.action_tiba) {
            if (tibaFragment == null) {
                Bundle args = new Bundle();
                args.putString("tag_url", LibSettings.stageHandler.getBaseUrl()
                        + UrlBuilder.buildUrl("/exer/top?region=全国&stage=" + LibSettings.getStage()));
                tibaFragment = WebContentFragment.newInstance(args);
                transaction.add(R.id.content, tibaFragment, "题霸榜");
                // one list shows at a time, so sharing takes the one on screen
                if (xuequFragment != null) {
                    transaction.hide(xuequFragment);
                }
            } else {
                if (xuequFragment != null) {
                    transaction.hide(xuequFragment);
                }
                transaction.show(tibaFragment);
            }
        }
        // Permits committing after state has been saved, at the cost that this change may not be
        // restored.
        transaction.commitAllowingStateLoss();
        // Logs -1 for a fragment not yet created. A fragment may still report not visible here,
        // because the commit is applied asynchronously.
        Logger2.logInfo("TibaFragment status:"
                +  (tibaFragment != null ? tibaFragment.isVisible() : -1)
                + " ; XuequFragment status:"
                + (xuequFragment != null ? xuequFragment.isVisible() : -1));
    }
}
