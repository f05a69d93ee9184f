package com.xq.qyad.bean.sign;

import com.xq.qyad.bean.CBBean;

/**
 * Sign-in of today: the id of the day signed.
 */
public class CSignSuccess extends CBBean {

    private int id;

    public CSignSuccess(String b, int id, String timestamp) {
        super(b, timestamp);
        this.id = id;
    }
}
