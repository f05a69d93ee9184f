package com.xq.qyad.bean.vipread;

/**
 * The VIP reading link; pool_state tells whether a link was handed out.
 */
public class MVipReadLinkBean {

    private String link;
    private String pool_state;
    private String user_read_record_id;

    public String getLink() {
        return link;
    }

    public String getPool_state() {
        return pool_state;
    }

    public String getUser_read_record_id() {
        return user_read_record_id;
    }
}
