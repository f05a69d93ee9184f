/*
 * Shows a reward dialog that asks the user to open another app and checks how long they stayed
 * away before allowing a claim. openApp records openTime and launches targetPackage. When this
 * activity resumes, onResume compares the elapsed time against requiredDuration and, once it is
 * long enough, reveals the claim button. Both the claim and the not-installed case go through
 * sendToServer, which posts logId with a checking type (1 for a claim, 3 when the package is
 * missing) and hands the reply to ResultCallback.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rslkj.ssld.R;
import com.xq.qyad.bean.dt.MLHBean;
import com.xq.qyad.databinding.ActivityLhBinding;
import com.xq.qyad.ui.BaseActivity;

import app.network.ApiService;
import app.network.HttpClient;
import app.helper.Logger;
import app.helper.ToastUtil;

import java.util.List;

public class LahuoDialogActivity extends BaseActivity {
    /**
     * Zero until openApp runs, and onResume skips the duration check while it is zero.
     */
    public long openTime;
    public long backTime;
    /**
     * Minimum time away, in milliseconds.
     */
    public long requiredDuration = 5000;
    public String logId;
    public String targetPackage;
    public ActivityLhBinding binding;
    public String coinValue;
    public String cashValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lh);
        binding = ActivityLhBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window w = getWindow();
        WindowManager.LayoutParams params = w.getAttributes();
        params.dimAmount = 0.7f;
        w.setAttributes(params);

        // 获取传入参数
        logId = getIntent().getStringExtra("logId");
        targetPackage = getIntent().getStringExtra("packageName");
        coinValue = getIntent().getStringExtra("coinValue");
        cashValue = getIntent().getStringExtra("txjValue");


        // 设置按钮点击监听
        binding.todo.setOnClickListener(v -> onOpenClick(v));
        binding.getButton.setOnClickListener(v -> onReceiveClick(v));
        binding.closeButton.setOnClickListener(v -> onCloseClick(v));
        binding.num.setText(coinValue);
        // The cash line is hidden when the extra is missing, empty or "0"; otherwise it is shown
        // with a "+" prefix.
        if (TextUtils.isEmpty(cashValue) || "0".equals(cashValue)) {
            binding.txjNum.setVisibility(View.GONE);
            binding.txjDes.setVisibility(View.GONE);
        } else {
            binding.txjNum.setText("+" + cashValue);
            binding.txjNum.setVisibility(View.VISIBLE);
            binding.txjDes.setVisibility(View.VISIBLE);
        }
    }


    public final void openApp(){
        Logger.info("LaxinDialogActivity", "doOpenApp === ");
        openTime = System.currentTimeMillis();
        if (isAppInstalled(targetPackage)) {
            // An installed package with no launcher entry yields a null intent and gets the same
            // toast.
            Intent intent = getPackageManager().getLaunchIntentForPackage(targetPackage);
            if (intent != null) {
                startActivity(intent);
            } else {
                ToastUtil.showShort("找不到当前应用");
            }
        } else {
            ToastUtil.showShort("找不到当前应用");
            sendToServer(3);
        }
        // onOpenClick disables the button right after this returns, so a click leaves it
        // unclickable.
        binding.todo.setClickable(true);
    }

    public final void sendToServer(int checkingType){
        Logger.info("LaxinDialogActivity", "sendToServer === ");
        ApiService apiService = HttpClient.getInstance().create(ApiService.class);
        // The activity is passed so the callback can finish it after a successful claim.
        HttpClient.getInstance().subscribe(apiService.submitLh(getRequestBody(new MLHBean(logId,checkingType))), new ResultCallback(this));
    }

    private void onOpenClick(View v) {
        openApp();
        binding.todo.setClickable(false);
    }

    private void onReceiveClick(View v) {
        sendToServer(1);
    }

    private void onCloseClick(View v) {
        finish();
    }

    public final boolean isAppInstalled(String pkgName) {
        List<PackageInfo> lst = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < lst.size(); i++) {
            // Compared case-insensitively; a null pkgName never matches, so it counts as not
            // installed.
            if (lst.get(i).packageName.equalsIgnoreCase(pkgName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        backTime = System.currentTimeMillis();
        Logger.info("LaxinDialogActivity", "openBackAppTime === " + backTime);
        if (openTime == 0) {
            return;
        }
        // Example: opened at 10,000 ms and back at 14,000 gives 4,000 < 5,000, so the button stays
        // hidden. Returning at 15,000 or later reveals it, and because openTime is not reset,
        // later resumes pass as well.
        if (backTime - openTime >= requiredDuration) {
            Logger.info("LaxinDialogActivity", "拉活成功");
            binding.getButton.setVisibility(View.VISIBLE);
            binding.undo.setVisibility(View.INVISIBLE);
        } else {
            Logger.info("LaxinDialogActivity", "时长不够");
        }
    }
}
