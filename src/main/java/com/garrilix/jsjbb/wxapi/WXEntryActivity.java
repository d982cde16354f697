/*
 * Hands every intent that starts or re-enters it to the WeChat API, which calls onReq or onResp,
 * then finishes at once, so the screen shows nothing. Only a successful SendAuth response becomes
 * an event; cancelled, denied and other responses are dropped without notice.
 */
package com.garrilix.jsjbb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrilix.common.bean.walk.BindWXEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import unnamed.LoginPresenter;

/**
 * WeChat's entry into the app: its answer to an authorisation request arrives here and goes on as
 * BindWXEvent(code, state).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for a reused instance; the new intent is then handled
        // just like the first.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, LoginPresenter.WX_APP_ID, false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            // state echoes the value sent with the request, so the receiver can match this answer
            // to its request.
            EventBus.getDefault().post(new BindWXEvent(auth.code, auth.state));
        }
    }
}
