/*
 * Handles the server reply to WechatReadActivity.openMiniProgram and launches a WeChat mini
 * program through the WeChat Open SDK. A successful reply whose data code is 1 only shows the
 * returned message as a long toast. Any other code builds a WXLaunchMiniProgram request from the
 * returned applets and mini_path values and sends it. Failed replies and transport errors are only
 * logged.
 */
package com.xq.qyad.ui.dp;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MWechatReadMiniProgram;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;
import app.helper.ToastUtil;

public class MiniProgramCallback extends BaseActivity.LoadingObserver<BaseResultBean<MWechatReadMiniProgram>> {
    private final WechatReadActivity owner;

    public MiniProgramCallback(WechatReadActivity owner, boolean showLoading) {
        // LoadingObserver is an inner class of BaseActivity, so this qualified super call makes
        // owner its enclosing instance.
        owner.super(showLoading);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResultBean<MWechatReadMiniProgram> result) {
        if(result.doesSuccess()){
            Logger.log("WechatReadActivity", "openMiniProgram 成功");
            if (result.getData().getCode() ==1){
                ToastUtil.showLong(result.getData().getMsg());
            }else {
                IWXAPI wxApi = WXAPIFactory.createWXAPI(owner, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req launchReq = new WXLaunchMiniProgram.Req();
                launchReq.userName = result.getData().getApplets();
                launchReq.path = result.getData().getMini_path();
                launchReq.miniprogramType = 0;
                wxApi.sendReq(launchReq);
            }
        }else {
            Logger.log("WechatReadActivity", "openMiniProgram 失败 1 ");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("WechatReadActivity", "openMiniProgram 失败 2 ");
    }
}
