/*
 * Receives WeChat SDK callbacks. onCreate hands its launch intent to the WeChat API with itself as
 * handler and then finishes, so it shows no screen of its own. A successful auth response sends
 * its code to MainActivity as the "wechatCode" extra; failed, cancelled and other responses are
 * dropped.
 */
package com.torroro.save.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torroro.save.ui.main.MainActivity;

/**
 * WeChat answers the login request (LoginClickHandler 8) here; an auth code goes on to
 * MainActivity, which logs in with it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity and delivers
        // the code to it through onNewIntent instead of creating a new instance.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            startActivity(new Intent(this, MainActivity.class).putExtra("wechatCode", ((SendAuth.Resp) resp).code)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
