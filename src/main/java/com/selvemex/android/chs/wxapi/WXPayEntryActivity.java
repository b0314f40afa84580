/*
 * Receives WeChat's callback intents and passes them through the SDK's handleIntent to onResp. A
 * pay response's error code becomes a status for a new PayRequest, and the activity closes after
 * any response.
 */
package com.selvemex.android.chs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvemex.android.chs.utilpay.Constants;
import com.selvemex.android.chs.utilpay.PayRequest;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat hands its pay response to this activity; the outcome goes to PayRequest.getWXResult in the
 * statuses PayActivity reads (0 paid, 2 error, 3 cancelled).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // When the SDK cannot handle the launch intent, the activity closes at once.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns this newer intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Every code other than success and user cancel, such as a communication or auth
            // error, becomes 2.
            int status = resp.errCode == BaseResp.ErrCode.ERR_OK ? 0 : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 3 : 2;
            new PayRequest().getWXResult(status);
        }
        finish();
    }
}
