package com.xq.qyad.bean;

/**
 * Report of an installed app found on the black list.
 */
public class CBlackAppInfo {

    private String label;
    private String package_name;

    public CBlackAppInfo(String label, String package_name) {
        this.label = label;
        this.package_name = package_name;
    }
}
