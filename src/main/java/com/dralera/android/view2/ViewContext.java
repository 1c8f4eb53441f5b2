/*
 * Carries an activity, a handler, a key and a payment channel; selectPage picks the channel by
 * name from PaymentManager's shared map, and it and setKey return this so calls can be chained.
 */
package com.dralera.android.view2;

import android.app.Activity;
import android.os.Handler;

import com.dralera.android.payment.PayChannel;
import com.dralera.android.payment.PaymentManager;

public class ViewContext {
	private PayChannel page;

	public PayChannel getPage() {
		return this.page;
	}

	public ViewContext selectPage(String key) {
		page = PaymentManager.channelByName.get(key);
		return this;
	}

	private String key;

	private Activity activity;

	private Handler handler;

	public ViewContext(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public ViewContext() {
	}

	public Activity getActivity() {
		return this.activity;
	}

	public String getKey() {
		return this.key;
	}

	public ViewContext setKey(String key) {
		this.key = key;
		return this;
	}

}
