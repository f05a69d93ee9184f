package com.xq.qyad.bean.goodfortune;

import com.xq.qyad.bean.CBBean;

/**
 * Claim of a good-fortune doubling tier.
 */
public class CGoodFortuneCreate extends CBBean {

    private int id;

    public CGoodFortuneCreate(String b, String timestamp, int id) {
        super(b, timestamp);
        this.id = id;
    }
}
