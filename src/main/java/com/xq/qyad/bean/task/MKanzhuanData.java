/*
 * Wraps the Kanzhuan sub-task list. task_list stays null unless it is set.
 */
package com.xq.qyad.bean.task;

import java.util.List;

/**
 * The Kanzhuan sub-tasks.
 */
public class MKanzhuanData {

    private List<MKanzhuanItem> task_list;

    public List<MKanzhuanItem> getTask_list() {
        return task_list;
    }
}
