/*
 * Credits the reward for a watched video. On success the returned gold and txq amounts are stored
 * on the activity and also added to the shared runtime coin balance and tx money, and then the
 * sign data is reloaded. Failed results and errors are only logged.
 */
package com.xq.qyad.ui.sign;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.ui.BaseActivity;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class VideoLookedCallback extends BaseActivity.LoadingObserver<BaseResultBean<MAdAwardCreate>> {
    public final SignAdActivity signActivity;

    public VideoLookedCallback(SignAdActivity activity) {
        activity.super();
        signActivity = activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdAwardCreate> bean) {
        if (bean.doesSuccess()) {
            Logger.log("SignActivity", "sendNumVideoLooked 成功");
            // Both values are written to the activity and to AppRuntimeData before the reload
            // starts.
            SignAdActivity.assignCoinAmount(signActivity, bean.getData().getGold());
            SignAdActivity.assignTxqAmount(signActivity, bean.getData().getTxq_num());
            AppRuntimeData.getInstance().addCoinBalance(bean.getData().getGold());
            AppRuntimeData.getInstance().addTxMoney(bean.getData().getTxq_num());
            signActivity.loadSignData();
        } else {
            Logger.log("SignActivity", "onStepVideoBack 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("SignActivity", "sendVideoLooked 失败");
    }
}
