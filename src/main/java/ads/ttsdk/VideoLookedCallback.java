package ads.ttsdk;

import com.xq.qyad.bean.BaseResultBean;

import app.helper.Logger;
import app.network.BaseObserver;

/**
 * Logs the outcome of the ad-show upload; a failure only logs and never retries. It serves
 * InterstitialAdManager and GromoreRewardVideoAd (from uploadVideoLooked), whose inner result
 * observers only pass through to BaseObserver.
 */
public class VideoLookedCallback extends BaseObserver<BaseResultBean> {

  private final GromoreRewardVideoAd owner;

  public VideoLookedCallback(InterstitialAdManager interstitialAdManager) {
    this.owner = null;
  }

  public VideoLookedCallback(GromoreRewardVideoAd owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(BaseResultBean data) {
    if (owner != null) {
      Logger.info(GromoreRewardVideoAd.TAG, data.doesSuccess() ? "sendVideoLooked 成功" : "sendVideoLooked 失败");
    } else if (data.doesSuccess()) {
      Logger.debug("TTInterstititalAdManager", "sendVideoLooked 成功");
    } else {
      Logger.debug("TTInterstititalAdManager", "sendVideoLooked 失败");
    }
  }

  @Override
  public void onError(Throwable e) { // 重写父类的onError方法
    super.onError(e);
    if (owner != null) {
      Logger.info(GromoreRewardVideoAd.TAG, "sendVideoLooked 失败");
    } else {
      Logger.debug("TTInterstititalAdManager", "sendVideoLooked 失败");
    }
  }
}
