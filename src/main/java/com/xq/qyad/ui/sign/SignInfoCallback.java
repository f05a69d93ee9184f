/*
 * Takes the sign-in info response. On success it stores the returned data on the activity and then
 * asks the activity to render the sign page. A failed result, or an error after base handling, is
 * only logged.
 */
package com.xq.qyad.ui.sign;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class SignInfoCallback extends BaseActivity.LoadingObserver<BaseResultBean<MSignData>> {
    public final SignAdActivity signActivity;

    public SignInfoCallback(SignAdActivity activity) {
        // The activity serves as the enclosing instance that the inner LoadingObserver needs, and
        // it is also the object the callbacks below act on.
        activity.super();
        signActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignData> bean) {
        if(bean.doesSuccess()) {
            Logger.log("SignActivity", "getSignInfo 成功");
            SignAdActivity.assignSignData(signActivity, bean.getData());
            SignAdActivity.callRenderSignPage(signActivity);
        } else {
            Logger.log("SignActivity", "getSignInfo 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("SignActivity", "getSignInfo 失败");
    }
}
