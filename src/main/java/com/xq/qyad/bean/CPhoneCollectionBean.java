package com.xq.qyad.bean;

import com.xq.qyad.bean.CBBean;

/**
 * Signed claim of a red-rain packet or a phone fragment.
 */
public class CPhoneCollectionBean extends CBBean {

    public CPhoneCollectionBean(String b, String timestamp) {
        super(b, timestamp);
    }
}
