package com.rslkj.ssld.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import core.app.common.event.WxLoginEvent;

import org.greenrobot.eventbus.EventBus;

import app.helper.Logger;

/**
 * 微信回调页：微信把登录结果（SendAuth.Resp）交给应用的 wxapi.WXEntryActivity。
 * A granted sign-in is posted as WxLoginEvent with the openid WeChat returned; the profile
 * (unionid, nickname, avatar) comes from WeChat's own user-info service, which this app does not
 * call, so those stay empty.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        handleWxIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWxIntent(intent);
    }

    public final void handleWxIntent(Intent intent) {
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.log("WXEntryActivity", "onResp errCode = " + resp.errCode);
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WxLoginEvent(resp.openId, "", "", ""));
        }
        finish();
    }
}
