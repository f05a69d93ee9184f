/*
 * Wraps the red-rain settings. red_rain stays null unless it is set.
 */
package com.xq.qyad.bean.home;

/**
 * Answer of getRedrainData.
 */
public class CRedrainDataBean {

    private CRedrainBean red_rain;

    public CRedrainBean getRed_rain() {
        return red_rain;
    }
}
