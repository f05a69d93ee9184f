package app.client.core.ui.dialog.download;

import android.app.AlertDialog;
import android.content.Context;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks the user to confirm an ad's app download and hands the answer to the ad SDK's callback.
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, String appInfoUrl, DownloadConfirmCallBack callBack) {
        super(context);
        setTitle("下载确认");
        setMessage("确认下载该应用？\n" + appInfoUrl);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "确认下载", (dialog, which) -> {
            if (callBack != null) {
                callBack.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> {
            if (callBack != null) {
                callBack.onCancel();
            }
        });
    }
}
