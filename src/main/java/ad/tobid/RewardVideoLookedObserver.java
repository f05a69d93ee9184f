/*
 * Handles the server reply to a rewarded-video record by logging whether sendVideoLooked succeeded
 * or failed.
 */
package ad.tobid;

import app.helper.Logger;

import com.xq.qyad.bean.BaseResultBean;

public class RewardVideoLookedObserver extends RewardVideoAdManager.RewardResultObserver<BaseResultBean>{

    public RewardVideoLookedObserver(RewardVideoAdManager rewardVideoAdManager) {
        // The qualified super call supplies the enclosing RewardVideoAdManager that the inner
        // observer class requires.
        rewardVideoAdManager.super();
    }

    @Override
    public void onSuccess(BaseResultBean baseBean) {
        String result = baseBean.doesSuccess()?"成功" :"失败";
        String log = "sendVideoLooked " + result;
        Logger.debug("TobidRewardVideoAdManager",log);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        Logger.debug("TobidRewardVideoAdManager","sendVideoLooked 失败");
    }

}
