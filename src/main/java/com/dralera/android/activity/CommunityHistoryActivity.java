/*
 * Question-and-answer history screen with a toolbar and three pages. The first two are
 * CommunityAskAnswerFragment lists told apart by a type-tag bundle string, and the third is a
 * CommunityMessageFragment. onCreate builds the pager and indicator, then handleNotificationIntent
 * may jump to the message page and record a notification id that later decides how goBack leaves.
 * The delete menu item shows only while the message page is selected and messages exist, and
 * onPrepareOptionsMenu also refreshes that page's unread badge. The page listener is registered in
 * onResume and removed in onPause.
 */
package com.dralera.android.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.R;
import com.dralera.android.fragment.CommunityAskAnswerFragment;
import com.dralera.android.fragment.CommunityMessageFragment;
import com.dralera.android.view.ShortIndicatorView;
import com.dralera.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.dralera.android.log.LaunchStats;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.android.util.Logger2;

public class CommunityHistoryActivity extends BaseActivity {

    @InjectView(R.id.community_indicator)
    ShortIndicatorView mTitleIndicatorView;
    @InjectView(R.id.community_pager)
    ViewPager mViewPager;
    @InjectView(R.id.history_toolbar)
    Toolbar mToolBar;
    HistoryPagerAdapter pagerAdapter;
    /**
     * Holds the pages in indicator order; selectTab uses its size as the bound for valid indices.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>(3);

    int selectedIndex;
    /**
     * Set only when the screen was opened from a message notification; in that case goBack starts
     * another activity before finishing.
     */
    private String notificationMessageId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_history);
        ButterKnife.inject(this);

        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("问答记录");
        mToolBar.setLogoDescription("问答记录");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.action_back);
        mViewPager.setOffscreenPageLimit(3);
        pagerAdapter = new HistoryPagerAdapter(this,
                getSupportFragmentManager());
        // Cleared first so the list holds only the three pages added below.
        fragments.clear();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type-tag", "我的提问");
        CommunityAskAnswerFragment f1 = CommunityAskAnswerFragment.newInstance(bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putString("type-tag", "我的回答");
        CommunityAskAnswerFragment f2 = CommunityAskAnswerFragment.newInstance(bundle2);
        CommunityMessageFragment f3 =  CommunityMessageFragment.newInstance(new Bundle());
        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTitleIndicatorView.setupTitles("我的提问",
                "我的回答", "我的消息");
        mTitleIndicatorView.setOnTitleSwitchListener(new HistoryTitleSwitchListener(this));

        // Must run after setupTitles, because it selects the third title by index.
        handleNotificationIntent();
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public void goBack() {
        // 从通知栏打开，此处理有点麻烦
        if (notificationMessageId == null) {
            finish();
        } else {
            Intent intent = new Intent();
            // Any activity started below opens without a transition animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // When LaunchStats reports the app as launched, the root activity of the top task is
            // checked. Otherwise SplashActivity is started.
            if (LaunchStats.isLaunched()) {
                ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
                // getRunningTasks(1) returns at most one task, the most recent one, and its
                // baseActivity is the root of that task.
                List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
                Iterator<ActivityManager.RunningTaskInfo> it = taskInfos.iterator();
                if (it.hasNext()) {
                    ActivityManager.RunningTaskInfo runningTaskInfo = it.next();
                    if (!runningTaskInfo.baseActivity.getShortClassName().equals(MainActivity.class.getName())) {
                        intent.setClass(this, MainActivity.class);
                        startActivity(intent);
                        Logger2.info("HomeMainActivity is not base");
                    }
                    Logger2.info("HomeMainActivity is base");
                }
            } else {
                intent.setClass(this, SplashActivity.class);
                startActivity(intent);
                Logger2.info("go SplashActivity");
            }
            Logger2.info("go pre activity");
            // Every notification case ends by finishing this activity, after any new activity has
            // been started.
            finish();
        }
    }

    private void handleNotificationIntent() {
        Intent intent = getIntent();
        String channel = intent.getStringExtra("notification_channel");
        // A channel extra means the screen came from a notification, and only the message channel
        // acts on it. That case selects index 2 and keeps the message id. Without the extra, index
        // 2 is still selected when category 2 has unread messages.
        if (channel != null) {
            if (channel.equals("notification_wenda_message")) {
                // 消息
                mTitleIndicatorView.selectTitle(2);
                notificationMessageId = intent.getStringExtra("notification_message_id");
            }
        } else {
            if (MessageProxy.getUnreadCount(2) > 0) {
                mTitleIndicatorView.selectTitle(2);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so that repeated menu creation never adds the delete item twice.
        menu.clear();
        MenuItem mi = menu.add(Menu.NONE, R.id.action_clear, 0, "删除");
        mi.setIcon(R.drawable.community_btn_ask_delete_bg);
        MenuItemCompat.setShowAsAction(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int hasMessages = MessageProxy.getVisibleCount(2);
        boolean selected = isMessageTabSelected();
        // Delete is visible only when both conditions hold. For example, 3 visible messages while
        // page 0 is selected still hides it.
        menu.findItem(R.id.action_clear).setVisible(selected && hasMessages > 0 ? true : false);

        int messageCount = MessageProxy.getUnreadCount(2);
        // The badge is updated only while the message page is selected. With 4 unread, index 2
        // shows the flag 4; with 0 unread, the badge is cleared.
        if (selected) {
            if (messageCount > 0) {
                mTitleIndicatorView.setIndicator(2);
                mTitleIndicatorView.setIndicatorflag(messageCount);
            } else {
                mTitleIndicatorView.clearIndicator(2);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Tapping delete only opens a confirmation; the clearing happens in ClearMessagesListener
        // when the user confirms.
        if (itemId == R.id.action_clear) {
            showDeleteConfirmDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isMessageTabSelected() {
        return mTitleIndicatorView.getCurrentIndex() == 2;
    }

    private void showDeleteConfirmDialog() {
        // The listener receives both this activity and the dialog instance.
        ConfirmDialog dialog = ConfirmDialog.create(this);
        dialog.init()
                .setMessage("确定删除所有消息？")
                .setCancelText("取消").setConfirmText("确定")
                .setOnConfirmListener(new ClearMessagesListener(this, dialog)).show();
    }

    public void selectTab(int position) {
        // Indices past the last page are ignored. A valid index only has its badge cleared; the
        // pager is not moved.
        if (position < fragments.size()) {
            mTitleIndicatorView.clearIndicator(position);
        }
    }

    /**
     * Kept in a field so that the same instance registered in onResume can be removed in onPause.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new HistoryPageChangeListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Invalidating makes onPrepareOptionsMenu run again, so the delete item and the badge
        // reflect counts that changed while the screen was away.
        supportInvalidateOptionsMenu();// 刷新菜单栏

        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewPager.removeOnPageChangeListener(pageChangeListener);
    }
}
