package com.xq.qyad.ui.mine;

import androidx.lifecycle.ViewModel;

/**
 * 我的页面的 ViewModel（页面数据在 AppRuntimeData 中）
 */
public class MineViewModel extends ViewModel {
}
