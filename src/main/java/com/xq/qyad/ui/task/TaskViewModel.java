package com.xq.qyad.ui.task;

import androidx.lifecycle.ViewModel;

/**
 * 赚赚页面的 ViewModel（页面数据在 TaskFragment 中）
 */
public class TaskViewModel extends ViewModel {
}
