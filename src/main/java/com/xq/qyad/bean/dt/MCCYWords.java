package com.xq.qyad.bean.dt;

/**
 * A given character of the idiom grid.
 */
public class MCCYWords {

    private int index;
    private String word;

    public int getIndex() {
        return index;
    }

    public String getWord() {
        return word;
    }
}
