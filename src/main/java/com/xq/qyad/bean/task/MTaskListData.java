/*
 * Holds the task-centre answer. task_list.daily holds MTaskItem entries, and signs reuses the
 * MSignData.Sign calendar type. award_task tracks the seven-day withdrawal award, with one
 * AwardLog per day.
 */
package com.xq.qyad.bean.task;

import com.xq.qyad.bean.sign.MSignData;

import java.util.List;

/**
 * The task centre: daily tasks, the sign calendar and the seven-day withdrawal award.
 */
public class MTaskListData {

    private AwardTask award_task;
    private MSignData.Sign signs;
    private TaskList task_list;

    public AwardTask getAward_task() {
        return award_task;
    }

    public MSignData.Sign getSigns() {
        return signs;
    }

    public TaskList getTask_list() {
        return task_list;
    }

    public static class TaskList {

        private List<MTaskItem> daily;

        public List<MTaskItem> getDaily() {
            return daily;
        }
    }

    /**
     * status 3 = claimable.
     */
    public static class AwardTask {

        private List<AwardLog> log_list;
        /**
         * Only 3 is named. The award can be claimed through CTaskAward only in that state.
         */
        private int status;
        /**
         * success_count is stored on its own. This class never recounts it from the AwardLog
         * entries that have sign_status 2.
         */
        private int success_count;
        /**
         * This is the value that CTaskAward sends to claim the award.
         */
        private int user_task_id;

        public List<AwardLog> getLog_list() {
            return log_list;
        }

        public int getStatus() {
            return status;
        }

        public int getSuccess_count() {
            return success_count;
        }

        public int getUser_task_id() {
            return user_task_id;
        }
    }

    /**
     * A day of the award task: sign_status 2 = withdrawn.
     */
    public static class AwardLog {

        private int sign_status;

        public int getSign_status() {
            return sign_status;
        }
    }
}
