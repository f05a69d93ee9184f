/*
 * Reports a fast-app open to the server and handles the reply. A success result clears the
 * fast-app config kept in the shared runtime data, and a failed result is only logged. Errors go
 * to the base observer, since onError is not overridden.
 */
package com.xq.qyad.ui.sign;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.fastapp.MFastAppCreate;
import com.xq.qyad.ui.BaseActivity;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class FastAppOpenCallback extends BaseActivity.LoadingObserver<BaseResultBean<MFastAppCreate>> {
    public final SignAdActivity signActivity;

    public FastAppOpenCallback(SignAdActivity activity, boolean needLoading) {
        // LoadingObserver is an inner class of BaseActivity, so the activity must be given as the
        // enclosing instance, and needLoading is passed through to it.
        activity.super(needLoading);
        signActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MFastAppCreate> bean) {
        if(bean.doesSuccess()) {
            Logger.log("SignActivity", "sendFastAppOpenSuccess success");
            AppRuntimeData.getInstance().setFastAppConfig(null);
        } else {
            Logger.log("SignActivity", "sendFastAppOpenSuccess 失败");
        }
    }
}
