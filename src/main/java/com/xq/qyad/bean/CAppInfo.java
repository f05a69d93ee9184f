/*
 * Built through setters, one instance per app. Label and package name can be read back through
 * getters, while the icon is only stored, because there is no getter for it here.
 */
package com.xq.qyad.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the new-app trial dialogs list it.
 */
public class CAppInfo {

    private Drawable icon;
    private String label;
    private String package_name;

    public String getLabel() {
        return label;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
