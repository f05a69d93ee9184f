// Stand-in for the voice-read SDK's LandingPageDetails: the advertised app behind a landing page.
package com.meltara.speech.voicereadsdk.bean.resp.landing;

public class LandingPageDetails {

    private AdvertDetails advertDetails;

    public AdvertDetails getAdvertDetails() {
        return advertDetails;
    }

    public void setAdvertDetails(AdvertDetails advertDetails) {
        this.advertDetails = advertDetails;
    }

    public static class AdvertDetails {
        public String adId;
        public String logId;
        public String tagId;
        public String packageName;
        public String appName;
        public String downloadUrl;
        public int promotionLink;
        public boolean needDownloadPause;
    }
}
