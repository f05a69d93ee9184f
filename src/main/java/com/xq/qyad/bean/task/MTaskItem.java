/*
 * Holds one task as used by MTaskBubbleData and MTaskListData.TaskList. It has display texts and
 * an icon, rewards as raw ints with show_* display strings, a status, timers and counters, a logid
 * and a package name. Only ten fields have setters: amount, logid, show_amount, show_txq_num,
 * sortId, sy_time, task_status, times, txq_num and vtimes. Every other field keeps the value it
 * was loaded with.
 */
package com.xq.qyad.bean.task;

/**
 * A task: task_status 3 = claimable, 4 = done; sy_time and jg_time in seconds.
 */
public class MTaskItem {

    private int amount;
    private String desc;
    private int high_icon;
    private String icon;
    /**
     * id is a long. itemid is a separate int, and itemid is the one CTaskLocalData keeps.
     */
    private long id;
    private int is_draw;
    private int itemid;
    /**
     * jg_time has no setter, so it stays as loaded. sy_time can be changed locally through
     * setSy_time.
     */
    private int jg_time;
    private String logid;
    private String packagename;
    private int rate_ad_1;
    private String reward_rate;
    private int scene;
    /**
     * show_amount is the display counterpart of amount. setAmount does not update it, so call both
     * setters to keep them in step; the same holds for show_txq_num and txq_num.
     */
    private String show_amount;
    private int show_style;
    private String show_txq_num;
    /** Local sort key of the task list. */
    private int sortId;
    private int sy_time;
    /**
     * Only 3 and 4 are named. setTask_status lets a task be moved to another status in place.
     */
    private int task_status;
    /**
     * times and vtimes share their names with CTaskLocalData's fields, which hold a task's local
     * progress.
     */
    private int times;
    private String title;
    private int txq_num;
    private int vtimes;

    public int getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public int getHigh_icon() {
        return high_icon;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public int getIs_draw() {
        return is_draw;
    }

    public int getItemid() {
        return itemid;
    }

    public int getJg_time() {
        return jg_time;
    }

    public String getLogid() {
        return logid;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getRate_ad_1() {
        return rate_ad_1;
    }

    public String getReward_rate() {
        return reward_rate;
    }

    public int getScene() {
        return scene;
    }

    public String getShow_amount() {
        return show_amount;
    }

    public int getShow_style() {
        return show_style;
    }

    public String getShow_txq_num() {
        return show_txq_num;
    }

    public int getSortId() {
        return sortId;
    }

    public int getSy_time() {
        return sy_time;
    }

    public int getTask_status() {
        return task_status;
    }

    public int getTimes() {
        return times;
    }

    public String getTitle() {
        return title;
    }

    public int getTxq_num() {
        return txq_num;
    }

    public int getVtimes() {
        return vtimes;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public void setShow_txq_num(String show_txq_num) {
        this.show_txq_num = show_txq_num;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public void setSy_time(int sy_time) {
        this.sy_time = sy_time;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTxq_num(int txq_num) {
        this.txq_num = txq_num;
    }

    public void setVtimes(int vtimes) {
        this.vtimes = vtimes;
    }
}
