package com.xq.qyad.bean.goodfortune;

import java.util.List;

/**
 * Today's claimed good-fortune tiers (config ids).
 */
public class MGoodFortunesIndex {

    private List<Integer> list;

    public List<Integer> getList() {
        return list;
    }
}
