package com.xq.qyad.bean.dt;

import com.xq.qyad.bean.CBBean;

/**
 * Doubling of the new-user bonus.
 */
public class CTaskXsAward extends CBBean {

    public CTaskXsAward(String b, String timestamp) {
        super(b, timestamp);
    }
}
