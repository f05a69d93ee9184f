// Stand-in for the voice-read SDK's DownloadInfo: one app download, what and where.
package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

public class DownloadInfo {

    private String adId;
    private String logId;
    private String tagId;
    private String packageName;
    private String savePath;
    private String url;
    private String title;
    private int promotionLink;
    private boolean needDownloadPause;

    public static DownloadInfo createFromAdvertDetails(LandingPageDetails details) {
        LandingPageDetails.AdvertDetails advert = details.getAdvertDetails();
        DownloadInfo info = new DownloadInfo();
        info.adId = advert.adId;
        info.logId = advert.logId;
        info.tagId = advert.tagId;
        info.packageName = advert.packageName;
        info.title = advert.appName;
        info.url = advert.downloadUrl;
        info.promotionLink = advert.promotionLink;
        info.needDownloadPause = advert.needDownloadPause;
        return info;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    // 1: the link is a promotion page that starts the download itself
    public int getPromotionLink() {
        return promotionLink;
    }

    public boolean isNeedDownloadPause() {
        return needDownloadPause;
    }
}
