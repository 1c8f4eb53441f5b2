package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.entity.AskAnswerMessage;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

/**
 * 通知详情，返回时把消息交回列表（content为null表示已删除）
 */
public class NotifyDetailActivity extends BaseActivity {

	AskAnswerMessage message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify_detail);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("通知详情");

		message = (AskAnswerMessage) getIntent().getSerializableExtra("Message");
		((TextView) findViewById(R.id.notify_title)).setText(message.getTitle());
		((TextView) findViewById(R.id.notify_time)).setText(message.getTime());
		((TextView) findViewById(R.id.notify_content)).setText(message.getContent());
		MessageProxy.markAsRead(message.getId());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "删除").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			ConfirmDialog dialog = ConfirmDialog.create(this);
			dialog.setMessage("确定删除此通知？").setLeftText("确定").setRightText("取消").build()
					.setOnButtonClickListener(new NotifyDetailClearDialogListener(this, dialog)).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void goBack() {
		Intent data = new Intent();
		data.putExtra("Message", message);
		setResult(RESULT_OK, data);
		finish();
	}
}
