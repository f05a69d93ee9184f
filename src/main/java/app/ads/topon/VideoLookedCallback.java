/*
 * Logs the server's answer to the reward report that uploadReward posts. Success, a rejected
 * response and a network error are only logged, and no manager state changes.
 */
package app.ads.topon;

import app.helper.Logger;

import com.xq.qyad.bean.BaseResultBean;

/**
 * 功能描述: 上报激励视频奖励的回调
 */
public class VideoLookedCallback extends RewardVideoManager.ResultObserver<BaseResultBean>
{

    public VideoLookedCallback(RewardVideoManager manager)
    {
        // Qualified superclass constructor call that supplies the enclosing manager the inner
        // ResultObserver requires.
        manager.super();
    }

    @Override
    public void onResult(BaseResultBean bean)
    {
        if (bean.doesSuccess())
        {
            Logger.warn("ToponRewardVideoAdManager", "sendVideoLooked 成功");
        } else
        {
            Logger.warn("ToponRewardVideoAdManager", "sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable e)
    {
        // BaseObserver's error handling runs first, then the same failure message as a rejected
        // response is logged.
        super.onError(e);
        Logger.warn("ToponRewardVideoAdManager", "sendVideoLooked 失败");
    }
}
