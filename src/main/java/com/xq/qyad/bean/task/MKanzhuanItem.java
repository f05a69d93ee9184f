/*
 * Holds one Kanzhuan sub-task: display texts, a String id, a status code and a target String.
 */
package com.xq.qyad.bean.task;

/**
 * A Kanzhuan sub-task: status 2 = claimed; target is its Baidu channel.
 */
public class MKanzhuanItem {

    private String desc;
    /**
     * This id is a String, while MTaskItem uses a long id and MSignData.TaskListItem an int.
     */
    private String id;
    private String name;
    private String show_amount;
    /**
     * Only 2 is named. Any other value is not marked as claimed.
     */
    private int status;
    private String target;

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShow_amount() {
        return show_amount;
    }

    public int getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }
}
