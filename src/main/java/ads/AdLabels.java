/*
 * Turns numeric ad codes into short text labels for logs and reports. platformName and typeName
 * each walk an if-else chain over fixed ids and return "unknow" for any id not listed. describe
 * joins both labels with the name and id of an AdInfo2 into one semicolon-separated line.
 */
package ads;

import ad.manager.AdInfo2;

public class AdLabels {
    /**
     * 平台名称
     */
    public static String platformName(int id) {
        // Any id outside the seven listed falls back to "unknow". This includes 10, which
        // TtAdManagerHolder.platformCode returns for an unknown SDK name.
        String label = "unknow";
        if (id == 3) {
            label = "CSJ";
        } else if (id == 4) {
            label = "GDT";
        } else if (id == 6) {
            label = "KS";
        } else if (id == 9) {
            label = "Baidu";
        } else if (id == 11) {
            label = "ToponAd";
        } else if (id == 13) {
            label = "Sigbol";
        } else if (id == 12) {
            label = "Gromore";
        }
        return label;
    }

    /**
     * 广告类型描述
     */
    public static String typeName(int type) {
        String label = "unknow";
        if (type == 12) {
            label = "NativeAD";
        } else if (type == 33) {
            label = "Banner";
        } else if (type == 5) {
            label = "RewardVideo";
        } else if (type == 1) {
            label = "Interaction";
        } else if (type == 4) {
            label = "Splash";
        }
        return label;
    }

    /**
     * 格式化对象的描述信息
     */
    public static String describe(AdInfo2 adInfo) {
        // The type label comes from getLevel and the platform label from getCount. A level of 5
        // with a count of 3 gives a line starting "ADTYPE = RewardVideo ;ADPLatform = CSJ".
        return new StringBuffer().append("ADTYPE = " + typeName(adInfo.getLevel()))
                .append(" ;ADPLatform = " + platformName(adInfo.getCount()))
                .append(" ;ADID = " + adInfo.getName())
                .append(" ;MPCE = " + adInfo.getId()).toString();
    }
}
