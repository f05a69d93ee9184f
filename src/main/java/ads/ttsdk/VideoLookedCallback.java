package ads.ttsdk;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;

/**
 * Logs the outcome of the ad-show upload; a failure only logs and never retries.
 */
public class VideoLookedCallback extends InterstitialAdManager.ResultCallback<BaseResultBean> {

  public VideoLookedCallback(InterstitialAdManager interstitialAdManager) {
    // Binds this callback to the given manager, needed because ResultCallback is an inner class.
    interstitialAdManager.super();
  }
  @Override
  public void onSuccess(BaseResultBean data) {
    if (data.doesSuccess()) {
      Logger.debug("TTInterstititalAdManager", "sendVideoLooked 成功");
    } else {
      Logger.debug("TTInterstititalAdManager", "sendVideoLooked 失败");
    }
  }

  @Override
  public void onError(Throwable e) { // 重写父类的onError方法
    super.onError(e);
    Logger.debug("TTInterstititalAdManager", "sendVideoLooked 失败");
  }
}
