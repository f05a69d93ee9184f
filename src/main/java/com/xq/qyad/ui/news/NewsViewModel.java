/*
 * Holds the home screen's user-centre and task-bubble data as LiveData, plus flags for dialogs
 * still waiting to be shown. Observers get read-only LiveData from the getters, while the update
 * methods write through setValue.
 */
package com.xq.qyad.ui.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.task.MTaskBubbleData;

/**
 * 首页数据：个人中心和任务气泡，以及首页弹窗的状态（登录奖励、签到弹窗各弹一次）
 */
public class NewsViewModel extends ViewModel {

    public final MutableLiveData<MMyCenter> myCenter = new MutableLiveData<>();
    public final MutableLiveData<MTaskBubbleData> taskBubble = new MutableLiveData<>();
    /**
     * Starts as FALSE rather than null, so an observer sees a defined value from the start.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Both pending flags start TRUE; nothing in this class changes them.
     */
    public final MutableLiveData<Boolean> loginDialogPending = new MutableLiveData<>(Boolean.TRUE);
    public final MutableLiveData<Boolean> signDialogPending = new MutableLiveData<>(Boolean.TRUE);

    public LiveData<MMyCenter> getMyCenter() {
        return myCenter;
    }

    /**
     * Alias of getMyCenter; both return the same LiveData instance.
     */
    public LiveData<MMyCenter> centerData() {
        return getMyCenter();
    }

    public LiveData<MTaskBubbleData> getTaskBubbleData() {
        return taskBubble;
    }

    public LiveData<MTaskBubbleData> taskBubbleData() {
        return getTaskBubbleData();
    }

    public void updateMyCenter(MMyCenter center) {
        // LiveData.setValue must run on the main thread; a background caller would need postValue.
        myCenter.setValue(center);
    }

    public void updateTaskBubble(MTaskBubbleData data) {
        taskBubble.setValue(data);
    }
}
