// Stand-in for the old WeChat SDK's API factory (not served by Maven Central). WeChat is not
// installed here: every request is answered "cancelled by the user", delivered as WeChat would,
// by starting the app's <package>.wxapi.WXEntryActivity, whose handleIntent hands the result on.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory implements IWXAPI {
	private static final String EXTRA_AUTH = "wx_standin_auth";
	private static final String EXTRA_TRANSACTION = "wx_standin_transaction";
	private final Context context;

	private WXAPIFactory(Context context) {
		this.context = context;
	}

	/**
	 * The appId is ignored, and registerApp does nothing and always reports false.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXAPIFactory(context);
	}

	public boolean registerApp(String appId) {
		return false;
	}

	/**
	 * Never reaches WeChat; returns false only when the app declares no WXEntryActivity.
	 */
	public boolean sendReq(BaseReq req) {
		Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
				.putExtra(EXTRA_AUTH, req instanceof SendAuth.Req).putExtra(EXTRA_TRANSACTION, req.transaction)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * Only intents made by sendReq are recognised; onReq is never called, and every response is a
	 * cancel.
	 */
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_AUTH)) {
			return false;
		}
		BaseResp resp = intent.getBooleanExtra(EXTRA_AUTH, false) ? new SendAuth.Resp() : new BaseResp();
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
		handler.onResp(resp);
		return true;
	}
}
