package com.dralera.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.entity.OffLine;
import com.dralera.android.offlinetask.OfflineItemStore;
import com.dralera.android.util.EmptyImages;
import com.dralera.android.view.EmptyView;
import com.dralera.widget.dialog.ConfirmDialog;
import com.google.gson.GsonBuilder;
import com.telvivia.tifenapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 离线题库: the downloaded question sets, newest first, under a header per day. A tap practises a
 * set, a long press deletes it, the menu clears them all.
 */
public class OffLineManagerActivity extends BaseActivity {

	/** The completed sets shown, read by the adapter and the dialog listeners. */
	static final ArrayList<OffLine> offLines = new ArrayList<OffLine>();
	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	OfflineListAdapter adapter;
	RecyclerView mRecyclerView;
	EmptyView mEmptyView;

	/** The label of a set's exercise type (the subtype it was downloaded with), or null. */
	static String getTypeLabel(int type) {
		switch (type) {
			case 1:
				return "综合练习";
			case 2:
				return "大题精选";
			case 4:
				return "同步练习";
			default:
				return null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offline_manager);
		Toolbar toolbar = (Toolbar) findViewById(R.id.offline_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("离线题库");
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setNavigationIcon(R.drawable.back_btn_selector);

		ArrayList<OffLine> items = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.setDateFormat("yyyy-MM-dd HH:mm:ss").create()
				.fromJson(OfflineItemStore.getCompletedItems().toString(), new OffLineListTypeToken(this).getType());
		offLines.clear();
		offLines.addAll(items);

		adapter = new OfflineListAdapter();
		adapter.setOnItemClickListener(new OffLineItemClickListener(this));
		adapter.setOnItemLongClickListener(new OffLineItemSelectListener(this));
		mRecyclerView = (RecyclerView) findViewById(R.id.offline_list);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);
		mEmptyView = (EmptyView) findViewById(R.id.offline_empty);
		mEmptyView.setImage(EmptyImages.getImage());
		mEmptyView.setMessage("还没有离线题目, 签到后在练习页面点击下载吧");
		mRecyclerView.setVisibility(offLines.isEmpty() ? View.GONE : View.VISIBLE);
		mEmptyView.setVisibility(offLines.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** Asks before deleting the set at this position (OffLineDeleteDialogListener deletes it). */
	void confirmDelete(int position) {
		ConfirmDialog dialog = ConfirmDialog.create(this);
		dialog.title("删除离线题").message("确定删除这套离线题吗?").positiveText("删除").negativeText("取消")
				.listener(new OffLineDeleteDialogListener(this, dialog, position));
		dialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!offLines.isEmpty()) {
			menu.add(Menu.NONE, R.id.offline_clear, Menu.NONE, "清空").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.offline_clear) {
			ConfirmDialog dialog = ConfirmDialog.create(this);
			dialog.title("清空离线题库").message("确定删除全部离线题吗?").positiveText("清空").negativeText("取消")
					.listener(new ClearOfflineDialogListener(this, dialog));
			dialog.show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The list holder of item_offline. */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		final View root;
		final TextView count, time, type, kemu, zhangJie;

		public ViewHolder(View view) {
			super(view);
			root = view.findViewById(R.id.offline_root);
			count = (TextView) view.findViewById(R.id.offline_count);
			time = (TextView) view.findViewById(R.id.offline_time);
			type = (TextView) view.findViewById(R.id.offline_type);
			kemu = (TextView) view.findViewById(R.id.offline_kemu);
			zhangJie = (TextView) view.findViewById(R.id.offline_zhangjie);
		}
	}

	@Override
	public void goBack() {
		finish();
	}
}
