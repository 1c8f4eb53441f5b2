/*
 * Receives Weixin SDK callbacks: the launching intent is passed to an API object built with the
 * configured app id, which dispatches it to onReq or onResp. An auth response's error code and
 * code go to SocialLogin.
 */
package com.telvivia.tifenapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth.Resp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;
import com.dralera.android.social.SocialLogin;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d();
        // Passing this activity as the handler routes the parsed result into onResp.
        WXAPIFactory.createWXAPI(this, LibSettings.stageHandler.getWeixinAppId()).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only SendAuth responses carry a login code. Any other response just closes the activity.
        if (resp instanceof Resp) {
            Resp reqsp = (Resp) resp;
            Logger2.d("reqsp.errCode is " + reqsp.errCode);
            Logger2.d("reqsp.code is " + reqsp.code);
            SocialLogin.onWeixinResult(reqsp.errCode, reqsp.code);

            finish();
        } else {
            finish();
        }
    }
}
