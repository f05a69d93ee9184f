/*
 * Holds the sign-in calendar and the streak tasks. sign holds the per-day Info list and the User
 * sign-in counters. task_list holds the streak tasks with their video counts. Every nested class
 * is Serializable too, because Java serialization writes the whole object graph, and a
 * non-Serializable member would throw NotSerializableException when the object is passed as an
 * extra.
 */
package com.xq.qyad.bean.sign;

import java.io.Serializable;
import java.util.List;

/**
 * Sign-in calendar and streak tasks; passed between screens as a Serializable extra.
 */
public class MSignData implements Serializable {

    private Sign sign;
    private List<TaskListItem> task_list;

    public Sign getSign() {
        return sign;
    }

    public List<TaskListItem> getTask_list() {
        return task_list;
    }

    /**
     * This type is also the type of MTaskListData.signs, so any change to it affects both answers.
     */
    public static class Sign implements Serializable {

        private List<Info> info;
        private User user;

        public List<Info> getInfo() {
            return info;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * isSignToday is 1 when today is signed.
     */
    public static class User implements Serializable {

        /**
         * These are plain ints and read 0 when not set.
         */
        private int isSignDays;
        private int isSignToday;
        private int sevenSignDays;

        public int getIsSignDays() {
            return isSignDays;
        }

        public int getIsSignToday() {
            return isSignToday;
        }

        public int getSevenSignDays() {
            return sevenSignDays;
        }
    }

    /**
     * A day of the calendar; type 3 = vouchers.
     */
    public static class Info implements Serializable {

        /**
         * The id that CSignSuccess sends when this day is signed.
         */
        private int id;
        private int is_ecpm;
        private int num;
        private String right_icon;
        private int type;

        public int getId() {
            return id;
        }

        public int getIs_ecpm() {
            return is_ecpm;
        }

        public int getNum() {
            return num;
        }

        public String getRight_icon() {
            return right_icon;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * A streak task: state 0 = running, 1 = claimable, 2 = claimed.
     */
    public static class TaskListItem implements Serializable {

        private String desc;
        private int id;
        private int is_view_video;
        private String name;
        private int num;
        /**
         * With the codes above, only 1 allows a claim. A 2 must not offer a claim again, and a 0
         * is still in progress.
         */
        private int state;
        private int total_video_num;
        private int video_num;
        private int vtimes;

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public int getIs_view_video() {
            return is_view_video;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getState() {
            return state;
        }

        public int getTotal_video_num() {
            return total_video_num;
        }

        public int getVideo_num() {
            return video_num;
        }

        public int getVtimes() {
            return vtimes;
        }
    }
}
