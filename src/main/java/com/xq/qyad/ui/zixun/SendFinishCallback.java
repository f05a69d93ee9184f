package com.xq.qyad.ui.zixun;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;
import app.helper.ToastUtil;

/**
 * Handles the reply to one reported read. Only a successful result advances progress; a failure
 * leaves num unchanged.
 */
public class SendFinishCallback extends BaseActivity.ApiCallback<BaseResultBean> {
    private final ZixunActivity activity;

    public SendFinishCallback(ZixunActivity activity) {
        // Qualified superclass constructor call, needed because ApiCallback is an inner class of
        // BaseActivity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean resultBean) {
        if (resultBean.doesSuccess()) {
            Logger.d("ZixunActivity", "sendFinish 成功");
            activity.num++;
            // Completion is recomputed here, so reaching the target also unlocks leaving without
            // the prompt.
            activity.isFinished = activity.num >= activity.target;
            activity.updateTexts();
        } else {
            Logger.d("ZixunActivity", "sendFinish 失败");
            ToastUtil.showShort(resultBean.getMsg());
        }
    }

    @Override
    public void onError(Throwable ex) {
        super.onError(ex);
        Logger.d("ZixunActivity", "sendFinish 失败");
    }
}
