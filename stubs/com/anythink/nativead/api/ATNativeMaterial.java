// Stand-in for TopOn's self-render material: texts from the placement, a plain coloured view as media, no images.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

public class ATNativeMaterial {

    private final String placementId;

    public ATNativeMaterial(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The texts here are fixed and built from the placement id, unlike TopOn, which returns the
     * served ad's own texts.
     */
    public String getTitle() {
        return "TopOn 信息流 " + placementId;
    }

    public String getDescriptionText() {
        return "广告";
    }

    public String getCallToActionText() {
        return "查看详情";
    }

    public String getAdFrom() {
        return "TopOn";
    }

    public String getIconImageUrl() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public int getMainImageWidth() {
        return 0;
    }

    public int getMainImageHeight() {
        return 0;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdMediaView(View parent) {
        View media = new View(parent.getContext());
        media.setBackgroundColor(0xFF8899AA);
        return media;
    }
}
