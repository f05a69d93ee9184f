/*
 * Orders task items by ascending sortId. TaskInfoCallback uses it to move finished tasks after
 * unfinished ones.
 */
package com.xq.qyad.ui.task;

import com.xq.qyad.bean.task.MTaskItem;

import java.util.Comparator;

public class SortIdComparator implements Comparator<MTaskItem> {

    final TaskInfoCallback taskInfoCallback;

    public SortIdComparator(TaskInfoCallback taskInfoCallback) {
        this.taskInfoCallback = taskInfoCallback;
    }

    @Override
    public int compare(MTaskItem taskItem, MTaskItem t1) {
        // Integer.compare gives negative, zero or positive without the overflow that subtracting
        // two ints could cause. Equal sortIds compare as 0, so a stable sort keeps their existing
        // order.
        return Integer.compare(taskItem.getSortId(), t1.getSortId());
    }
}
