package com.dralera.android.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.dralera.android.base.BaseActivity;
import com.telvivia.tifenapp.R;

/**
 * Stand-in for the QR scanner screen of DiscoverFragment's "扫一扫": the camera is a device, so
 * the screen shows its title, the viewfinder frame and the hint, and back closes it.
 */
public class QRCodeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.back_btn_selector);
		toolbar.setNavigationOnClickListener(new BackClickListener(this));
	}

	@Override
	public void goBack() {
		finish();
	}
}
