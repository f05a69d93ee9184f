// Stand-in for the voice-read SDK's BaseAppInfo: the advertised app as its click report names it.
package com.meltara.speech.voicereadsdk.bean.req;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

public class BaseAppInfo {

    public String adId;
    public String packageName;
    public String appName;

    public static BaseAppInfo createFromAdvertDetails(LandingPageDetails.AdvertDetails details) {
        BaseAppInfo info = new BaseAppInfo();
        info.adId = details.adId;
        info.packageName = details.packageName;
        info.appName = details.appName;
        return info;
    }

    @Override
    public String toString() {
        return "BaseAppInfo{adId=" + adId + ", packageName=" + packageName + ", appName=" + appName + "}";
    }
}
