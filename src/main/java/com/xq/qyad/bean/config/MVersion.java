package com.xq.qyad.bean.config;

/**
 * The newest release, as getVersion(Info) answers it: need_update is 1 when the app is older.
 */
public class MVersion {

    private int need_update;
    private String version_name;
    private String url;
    private String content;

    public int getNeed_update() {
        return need_update;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
