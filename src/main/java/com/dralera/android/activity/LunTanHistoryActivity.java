package com.dralera.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.fragment.MyAskAndAnswerFragment;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.view.ShortIndicatorView;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

/**
 * 问答记录：我的提问、我的回答、问答消息三页。第2页是消息页，删除菜单和未读标记都指向它。
 */
public class LunTanHistoryActivity extends BaseActivity {

	static final String[] TABS = { "我的提问", "我的回答", "问答消息" };

	ShortIndicatorView mTitleIndicatorView;
	ViewPager mViewPager;
	HistoryPagerAdapter pagerAdapter;
	/** 当前页的下标（由HistoryPageChangeListener写入） */
	int unreadCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_luntan_history);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("问答记录");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setTitleTextColor(Color.WHITE);

		ArrayList<MyAskAndAnswerFragment> fragments = new ArrayList<MyAskAndAnswerFragment>();
		for (String tab : TABS) {
			Bundle args = new Bundle();
			args.putString("type-tag", tab);
			fragments.add(MyAskAndAnswerFragment.newInstance(args));
		}
		mViewPager = (ViewPager) findViewById(R.id.history_pager);
		pagerAdapter = new HistoryPagerAdapter(this, getSupportFragmentManager());
		pagerAdapter.setFragments(fragments);
		mViewPager.setOffscreenPageLimit(TABS.length - 1);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.addOnPageChangeListener(new HistoryPageChangeListener(this));

		mTitleIndicatorView = (ShortIndicatorView) findViewById(R.id.history_indicator);
		mTitleIndicatorView.setupTitles(TABS);
		mTitleIndicatorView.setOnTitleSwitchListener(new HistoryTitleSwitchListener(this));
		// 有未读消息时直接打开消息页
		if (MessageProxy.getUnreadCount(2) > 0) {
			mTitleIndicatorView.selectTitle(2);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 只在消息页且有消息时显示删除
		if (unreadCount == 2 && MessageProxy.getVisibleCount(2) > 0) {
			menu.add(0, 1, 0, "删除").setIcon(R.drawable.community_btn_ask_delete_bg)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		int unread = MessageProxy.getUnreadCount(2);
		if (unread > 0) {
			mTitleIndicatorView.setIndicator(2);
			mTitleIndicatorView.setIndicatorflag(unread);
		} else {
			mTitleIndicatorView.clearIndicator(2);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			ConfirmDialog dialog = ConfirmDialog.create(this);
			dialog.setMessage("确定删除所有消息？").setLeftText("确定").setRightText("取消").build()
					.setOnButtonClickListener(new ClearHistoryDialogListener(this, dialog)).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		supportInvalidateOptionsMenu();
	}

	@Override
	public void goBack() {
		finish();
	}
}
