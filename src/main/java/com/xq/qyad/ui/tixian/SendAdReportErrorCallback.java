/*
 * Handles the fragment's ad-error report response by only logging. The showLoading flag is passed
 * on to BaseFragment's ResultCallback.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;

public class SendAdReportErrorCallback extends BaseFragment.ResultCallback<BaseResultBean> {
    public final TixianFragment fragment;

    public SendAdReportErrorCallback(TixianFragment fragment, boolean showLoading) {
        super(showLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean result) {
        Logger.log("TixianFragment", result.doesSuccess() ? "sendAdReportError 成功" : "sendAdReportError 失败");
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger.log("TixianFragment", "sendAdReportError 失败");
    }
}
