// Stand-in for TopOn's ATNativePrepareExInfo.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {

    /**
     * Ignores the list in this stub, unlike TopOn.
     */
    public void setCreativeClickViewList(List<View> views) {
    }
}
