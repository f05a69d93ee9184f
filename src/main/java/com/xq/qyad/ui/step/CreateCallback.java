/*
 * Handles the reply to the reward-claim request sent after a rewarded ad. On success it records
 * the granted gold and txq amounts on the activity and adds them to the app-wide balances. It then
 * opens the reward dialog with the multiplier of the claimed row, and reloads the index so the
 * claim buttons reflect the new count.
 */
package com.xq.qyad.ui.step;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.goodfortune.MGoodFortuneCreate;
import com.xq.qyad.ui.BaseActivity;

import app.helper.AppRuntimeData;
import app.helper.Logger;

public class CreateCallback extends BaseActivity.LoadingObserver<BaseResultBean<MGoodFortuneCreate>> {
    private final StepGoodFortuneActivity activity;
    /**
     * scene is only passed on to the reward dialog; position indexes activity.configs and must
     * still be valid when the reply arrives.
     */
    private final int scene, position;

    public CreateCallback(StepGoodFortuneActivity activity, int biz_type, int position) {
        activity.super();
        this.activity = activity;
        this.scene = biz_type;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResultBean<MGoodFortuneCreate> baseResponse) {
        if (baseResponse.doesSuccess()) {
            // 提交成功
            Logger.log("StepGoodFortuneActivity", "sendVideoLooked 成功");
            // sendCreateRequest zeroed these fields before the request, so after a success they
            // hold only this claim's amounts.
            activity.gold = baseResponse.getData().getGold();
            activity.txqNum = baseResponse.getData().getTxq_num();
            AppRuntimeData.getInstance().addCoinBalance(baseResponse.getData().getGold());
            AppRuntimeData.getInstance().addTxMoney(baseResponse.getData().getTxq_num());
            activity.openRewardDialog(scene,
                    String.valueOf(activity.gold),
                    String.valueOf(activity.txqNum),
                    activity.configs.get(position).getTimes());
            // Re-fetching the index raises the claimed count, so the row just claimed turns into
            // the disabled state.
            activity.getGoodFortuneIndex();
        } else {
            Logger.log("StepGoodFortuneActivity", "sendVideoLooked 失败");
        }
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("StepGoodFortuneActivity", "sendVideoLooked 失败");
    }
}
