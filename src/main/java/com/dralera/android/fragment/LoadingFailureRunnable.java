/*
 * Shows a failed load on a LoadingFragment. It picks a message from the bundle's code, turns the
 * content text into a tap-to-retry prompt, hides the loading icon and shows a red toast.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.View;

import com.telvivia.tifenapp.R;
import com.dralera.android.util.ToastUtil;

class LoadingFailureRunnable implements Runnable {
	final LoadingResultListener outer;
	final Bundle bundle;

	LoadingFailureRunnable(LoadingResultListener outer, Bundle bundle) {
		this.outer = outer;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		int code = bundle.getInt("code");
		String tip;
		// Only 400 gets the network-failure message. A code of 200, any other code, or a missing
		// code (read as 0) all get the data-error message.
		if (code == 400) {
			tip = "网络请求失败";
			outer.fragment.contentText.setText("网络请求失败");
		} else if (code == 200) {
			tip = "数据错误";
		} else {
			tip = "数据错误";
		}
		outer.fragment.contentText.setText(tip + ",点击重试");
		outer.fragment.contentText.setOnClickListener(new RetryClickListener(this));
		outer.fragment.loadingIcon.setVisibility(View.INVISIBLE);
		ToastUtil.show(tip,R.drawable.supertoast_red);
	}
}
