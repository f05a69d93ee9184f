/*
 * Receives the reading task data requested by WechatReadActivity.loadTaskData, stores it on the
 * activity and fills the task views from it. handleTaskAction later checks the stored taskData, so
 * a failed reply leaves the previous value, or null, in place. The status text follows task_state:
 * 2 shows progress as view_num/num, 3 gives the second label, and any other value the third.
 */
package com.xq.qyad.ui.dp;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.video.MWechatReadData;
import com.xq.qyad.ui.BaseActivity;

import app.helper.Logger;

public class ReadDataCallback extends BaseActivity.LoadingObserver<BaseResultBean<MWechatReadData>> {

    private final WechatReadActivity owner;

    public ReadDataCallback(WechatReadActivity owner, boolean showLoading) {
        owner.super(showLoading);
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResultBean<MWechatReadData> result) {
        if(result.doesSuccess()){
            Logger.log("WechatReadActivity", "getData 成功");
            // Stored first, because each line below reads the values back through getTaskData.
            owner.setTaskData(result.getData());

            // Prefixing an empty string turns the number into text. setText with a bare int would
            // be taken as a string resource id.
            owner.getBinding().needReadCount.setText("" + owner.getTaskData().getTask_info().getNum());
            owner.getBinding().needReadTime.setText(""+owner.getTaskData().getTask_info().getJg_time());
            owner.getBinding().award.setText("+"+owner.getTaskData().getTask_info().getAmount()
                    +"金币+"+owner.getTaskData().getTask_info().getTxq_num()+"提现卷");

            if(owner.getTaskData().getTask_state() == 2){
                // For example, view_num 2 and num 5 display "（2/5）".
                owner.getBinding().status.setText("打开微信 去阅读（" + owner.getTaskData().getTask_info().getView_num()
                        + "/" + owner.getTaskData().getTask_info().getNum() + "）");
            }else if(owner.getTaskData().getTask_state() == 3){
                owner.getBinding().status.setText("返回列表领取奖励");
            }else {
                owner.getBinding().status.setText("已完成");
            }
        }else {
            Logger.log("WechatReadActivity", "getData 失败 1 ");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Logger.log("WechatReadActivity", "getData 失败 2 ");
    }
}
