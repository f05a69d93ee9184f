/*
 * Handles the reply to a watched-video award request. On success it stores the gold and txq
 * amounts in the fragment's watchDuration fields and credits them to AppRuntimeData. It then
 * reloads the collection data and passes the scene to onVideoClosed. Failures are logged only.
 */
package com.xq.qyad.ui.task;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.MAdAwardCreate;
import com.xq.qyad.databinding.FragmentTaskBinding;
import com.xq.qyad.ui.BaseFragment;

import app.helper.AppRuntimeData;
import app.helper.Logger;

/**
 * 观看视频奖励回调
 */
public class VideoLookedCallback extends BaseFragment.ResultCallback<BaseResultBean<MAdAwardCreate>> {

    /**
     * Scene of the video, captured at request time and passed back to the fragment when the reply
     * arrives.
     */
    final int scene;
    final TaskFragment taskFragment;

    public VideoLookedCallback(TaskFragment taskFragment, int scene) {
        super();

        this.taskFragment = taskFragment;
        this.scene = scene;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdAwardCreate> entity) {
        if (entity.doesSuccess()) {
            Logger.log("TaskFragment", "sendVideoLooked 成功");
            // The fields are overwritten with this award, not added to as VoiceRewardCallback
            // does, so any earlier amount is replaced.
            taskFragment.watchDurationA = entity.getData().getGold();
            taskFragment.watchDurationB = entity.getData().getTxq_num();

            AppRuntimeData.getInstance().addCoinBalance(entity.getData().getGold());
            AppRuntimeData.getInstance().addTxMoney(entity.getData().getTxq_num());
            // The reload is started before onVideoClosed runs, so the fragment handles the closed
            // video while the reload is still pending.
            taskFragment.requestCollectionBean();
            taskFragment.onVideoClosed(scene);
        } else {
            Logger.log("TaskFragment", "sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        Logger.log("TaskFragment", "sendVideoLooked 失败");
    }
}
