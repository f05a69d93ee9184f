package com.xq.qyad.bean.dt;

/**
 * Claim of a newly installed app tried for long enough.
 */
public class MLXBean {

    private String logid;
    private String label;
    private String package_name;

    public MLXBean(String logid, String label, String package_name) {
        this.logid = logid;
        this.label = label;
        this.package_name = package_name;
    }
}
