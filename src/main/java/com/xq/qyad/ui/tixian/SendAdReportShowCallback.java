/*
 * Handles the fragment's ad-show report response. On success it only logs; if the server rejects
 * the report, its message is shown as a toast. A transport error falls through to the base error
 * handling and is logged.
 */
package com.xq.qyad.ui.tixian;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.ui.BaseFragment;

import app.helper.Logger;
import app.helper.ToastUtil;

public class SendAdReportShowCallback extends BaseFragment.ResultCallback<BaseResultBean> {
    public final TixianFragment fragment;

    public SendAdReportShowCallback(TixianFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean result) {
        if (result.doesSuccess()) {
            Logger.log("TixianFragment", "sendAdReportShow 成功");
        } else {
            Logger.log("TixianFragment", "sendAdReportShow 失败");
            ToastUtil.showShort(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger.log("TixianFragment", "sendAdReportShow 失败");
    }
}
