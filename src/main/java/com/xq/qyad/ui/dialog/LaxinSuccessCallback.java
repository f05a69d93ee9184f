/*
 * Applies the reply to the laxin submit. On success it adds the earned coins and txq_num to
 * AppRuntimeData and sets the need-show flag and the times count. It then either copies the next
 * task from lx_task into the stored laxin task or clears it, and finally lets the activity post
 * the reward and close. Failed replies and transport errors toast instead and leave the dialog
 * open.
 */
package com.xq.qyad.ui.dialog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.ui.BaseActivity;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.ToastUtil;

public class LaxinSuccessCallback extends BaseActivity.LoadingObserver<BaseResultBean<MTaskLXSuccess>> {
    public final LaxinDialogV2Activity activity;

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        Logger.debug("LaxinDialogV2Activity", "拉新 失败");
        ToastUtil.showShort("请稍后重试");
    }

    public LaxinSuccessCallback(LaxinDialogV2Activity laxinDialogV2Activity) {
        laxinDialogV2Activity.super();
        this.activity = laxinDialogV2Activity;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskLXSuccess> baseResultBean) {
        if (baseResultBean.doesSuccess()) {
            Logger.debug("LaxinDialogV2Activity", "拉新 成功");
            AppRuntimeData.getInstance().setLaxinNeedShow(true);
            AppRuntimeData.getInstance().addCoinBalance(baseResultBean.getData().getAmount());
            AppRuntimeData.getInstance().addTxMoney(baseResultBean.getData().getTxq_num());
            // Default of 5, overwritten below when a next task with base_num above 0 follows.
            AppRuntimeData.getInstance().setLaxinTimes(5);
            if (baseResultBean.getData().getLx_task() != null && baseResultBean.getData().getLx_task().getBase_num() > 0) {
                Logger.debug("LAXIN LOG", "完成拉新，还有下一次的拉新");
                MTaskLXSuccess.MTaskLXTask lx_task = baseResultBean.getData().getLx_task();
                // Assumes AppRuntimeData still holds a laxin task, which TaskListCallback stores
                // when is_draw is 1; a null task would throw here.
                AppRuntimeData.getInstance().getLaxinTask().setVtimes(lx_task.getLx_video_num());
                AppRuntimeData.getInstance().getLaxinTask().setTimes(lx_task.getBase_num());
                AppRuntimeData.getInstance().getLaxinTask().setAmount(lx_task.getAmount());
                AppRuntimeData.getInstance().getLaxinTask().setTxq_num(lx_task.getTxq_num());
                AppRuntimeData.getInstance().getLaxinTask().setShow_amount(lx_task.getShow_amout());
                AppRuntimeData.getInstance().getLaxinTask().setShow_txq_num(lx_task.getShow_txq_num());
                AppRuntimeData.getInstance().getLaxinTask().setLogid(lx_task.getLogid());
                // Remaining count; for example, base_num 10 and lx_video_num 3 give 7.
                AppRuntimeData.getInstance().setLaxinTimes(lx_task.getBase_num() - lx_task.getLx_video_num());
            } else {
                Logger.debug("LAXIN LOG", "完成拉新，没有下一次的拉新");
                AppRuntimeData.getInstance().setLaxinTask(null);
            }
            this.activity.showLotteryReward(baseResultBean.getData());
            return;
        }
        Logger.debug("LaxinDialogV2Activity", "拉新 失败");
        ToastUtil.showShort(baseResultBean.getMsg());
    }
}
