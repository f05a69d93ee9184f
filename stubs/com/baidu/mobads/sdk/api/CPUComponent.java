// Stand-in for the Baidu content SDK's CPUComponent: the drama list as a fragment to place.
package com.baidu.mobads.sdk.api;

import android.app.Fragment;

public class CPUComponent {

    private final Fragment fragment;

    CPUComponent(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
