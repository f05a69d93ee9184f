/*
 * Handles the wheel-info response requested by ZpAdActivity.fetchZpData and writes the remaining
 * daily count into the activity's counter. A failed result or an error is only logged.
 */
package com.xq.qyad.ui.zhuanpan;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.zp.MZPBean;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class ZpDataCallback extends BaseActivity.ApiObserver<BaseResultBean<MZPBean>> {
    private final ZpAdActivity activity;

    public ZpDataCallback(ZpAdActivity activity) {
        // ApiObserver is an inner class of BaseActivity, so it needs the activity as its enclosing
        // instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onNext2(BaseResultBean<MZPBean> o) {
        // Only a successful result touches the UI; otherwise the counter keeps whatever it showed
        // before.
        if (o.doesSuccess()) {
            Logger.log("ZpActivity", "getZPData 成功");
            activity.getBinding().dtCountTv.setText("每日剩余次数：" + o.getData().getCdnum() + "次");
        } else {
            Logger.log("ZpActivity", "getZPData 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("ZpActivity", "getZPData 失败");
    }
}
