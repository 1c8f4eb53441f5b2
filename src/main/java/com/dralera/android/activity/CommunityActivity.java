/*
 * Community screen with a custom title bar and a three-page ViewPager of CommunityModuleFragment
 * lists. onCreate binds the views and shows the tag from LibSettings as the title. It passes
 * clicks on the title and the right button to CommunityTitleClickListener and
 * NewPostClickListener, while the left button opens CommunityHistoryActivity. setupTabs then
 * builds the pages and links the indicator and pager through listener objects that receive this
 * activity. onResume refreshes the unread-message dot each time the screen comes back.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.LibSettings;
import com.dralera.android.R;
import com.dralera.android.fragment.CommunityModuleFragment;
import com.dralera.android.view.LuntanTitlePopup;
import com.dralera.android.view.OnPopupItemClickListener;
import com.dralera.android.view.ShortIndicatorView;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.proxy.MessageProxy;

import java.util.ArrayList;
import java.util.HashMap;


public class CommunityActivity extends BaseActivity {

    @InjectView(R.id.community_indicator)
    ShortIndicatorView titleIndicatorView;
    @InjectView(R.id.community_pager)
    ViewPager mViewPager;
    @InjectView(R.id.community_last_title_layout_point)
    View left_msg_point;
    @InjectView(R.id.community_title_btn_right)
    TextView tv_right;
    @InjectView(R.id.community_title_btn_left)
    TextView tv_left;
    @InjectView(R.id.community_title_tv)
    TextView tv_title;
    // TOP悬浮菜单
    LuntanTitlePopup titlePopup;
    // 适配器
    HistoryPagerAdapter pagerAdapter;

    // 保存状态
    final HashMap<String, Boolean> titleStates = new HashMap<String, Boolean>(3);
    protected int currentTab = 0;
    protected String currentTitle = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        ButterKnife.inject(this);
        tv_title.setText(LibSettings.getLastTag());
        // Passing 0 for top, right and bottom leaves only the left drawable on the button.
        tv_left.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.drawer_top_day, 0, 0, 0);
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.community_btn_ask_drawable_bg, 0, 0, 0);
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setOnClickListener(new CommunityTitleClickListener(this));
        tv_left.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(),CommunityHistoryActivity.class);
            startActivity(intent);
        });
        tv_right.setOnClickListener(new NewPostClickListener(this));
        setupTabs();
    }

    /**
     * 准备社区模块界面的分页标签
     */
    private void setupTabs() {
        // A limit of 3 with only three pages keeps every page alive once created, so switching
        // tabs does not recreate the fragments.
        mViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new HistoryPagerAdapter(this, getSupportFragmentManager());
        // Page order matters: index 0 gets tab_tag 1, index 1 gets tab_tag 0 and index 2 gets
        // tab_tag -1. The same order is used for the indicator titles given below.
        final ArrayList<CommunityModuleFragment> fragments = new ArrayList<CommunityModuleFragment>(3);
        Bundle bundle = new Bundle();
        bundle.putInt("tab_tag", 1);
        fragments.add(CommunityModuleFragment.newInstance(bundle));
        Bundle bundle1 = new Bundle();
        bundle1.putInt("tab_tag", 0);
        fragments.add(CommunityModuleFragment.newInstance(bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putInt("tab_tag", -1);
        fragments.add(CommunityModuleFragment.newInstance(bundle2));
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The titleStates keys are the same three strings passed to the indicator, and each starts
        // as true.
        titleStates.put("精华", true);
        titleStates.put("最新", true);
        titleStates.put("未回答", true);
        titleIndicatorView.setupTitles("精华", "最新", "未回答");
        // The switch listener and the page listener each receive this activity, so the indicator
        // and pager are kept in step through it.
        titleIndicatorView.setOnTitleSwitchListener(new CommunityTitleSwitchListener(this));
        mViewPager.setOnPageChangeListener(new CommunityPageChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // 更新消息状态
        if (MessageProxy.getUnreadCount(2) > 0) {
            // Category 2 is the same one CommunityHistoryActivity uses for its message tab, which
            // the left button opens.
            left_msg_point.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the dot's space, so the title bar layout does not
            // shift.
            left_msg_point.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Called by the view injector's debounced listener on the back button.
     */
    @OnClick(R.id.ibtn_fanhui)
    public void finish(View view) {
        finish();
    }

    @Override
    public boolean isSubPage() {
        // Unlike the other activities in this package, this screen reports itself as not a sub
        // page.
        return false;
    }

    @Override
    public void goBack() {
        finish();
    }

    OnPopupItemClickListener popupItemListener = new CommunityPopupItemListener(this);

}
