// Stand-in for TopOn's ATNativePrepareInfo: keeps the views that take clicks and the close view.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareInfo {

    List<View> clickViews = new ArrayList<>();
    View closeView;

    /**
     * These view setters store nothing in this stub, unlike TopOn, which keeps each view it is
     * given.
     */
    public void setTitleView(View view) {
    }

    public void setDescView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setMainImageView(View view) {
    }

    public void setCtaView(View view) {
    }

    public void setAdFromView(View view) {
    }

    public void setAdLogoView(View view) {
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
    }

    public void setCloseView(View view) {
        closeView = view;
    }

    public void setClickViewList(List<View> views) {
        clickViews = views;
    }
}
