// Stand-in for the Ping++ payment screen (not served by Maven Central): nothing is charged here,
// so every payment returns at once as cancelled (RESULT_OK with "pay_result" = "cancel").
// The app starts it as <package>.wxapi.WXPayEntryActivity (an activity-alias in the manifest).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
		finish();
	}
}
