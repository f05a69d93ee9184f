package com.xq.qyad.ui;

import com.xq.qyad.ui.dialog.RewardBeforeDialogActivity;

/**
 * 激励弹窗：RewardBeforeDialogActivity（标题、原生广告；确认后返回 RESULT_OK 和 scene），
 * opened under this name with the extras title, scene and onlyShow.
 */
public class RewardDialogAdActivity extends RewardBeforeDialogActivity {
}
