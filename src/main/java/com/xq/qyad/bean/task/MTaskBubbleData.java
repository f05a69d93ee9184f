/*
 * Holds the home bubbles as two MTaskItem lists, task_list and index_list. Either list is null
 * unless it is set.
 */
package com.xq.qyad.bean.task;

import java.util.List;

/**
 * The home bubbles.
 */
public class MTaskBubbleData {

    private List<MTaskItem> task_list;

    private List<MTaskItem> index_list;

    public List<MTaskItem> getTask_list() {
        return task_list;
    }

    public List<MTaskItem> getIndex_list() {
        return index_list;
    }
}
