/*
 * Handles the server response to a video-watched report from TixianFragment by only logging
 * success or failure.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;

public class SendVideoLookedCallback extends BaseFragment.ResultCallback<BaseResultBean<MAdSuccess>> {
    public final TixianFragment fragment;

    public SendVideoLookedCallback(TixianFragment fragment, boolean showLoading) {
        // Passes the showLoading flag on to BaseFragment's ResultCallback.
        super(showLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdSuccess> result) {
        Logger.log("TixianFragment", result.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger.log("TixianFragment", "sendVideoLooked 失败");
    }
}
