// Stand-in for the voice-read SDK's entrance: loads at once and shows its voice task as a plain dialog.
package com.meltara.speech.voicereadsdk.entrance;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.api.ConfigManager;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;

import java.util.UUID;

public class SpeechVoiceSdk {

    // The stand-in serves every slot itself, at a nominal eCPM (yuan per mille)
    public static final String ECPM = "10.0";
    // Shown without a loaded task; the caller loads again
    public static final int ERROR_NOT_LOADED = 8011;

    public static Context appContext;

    private static final SpeechVoiceSdk INSTANCE = new SpeechVoiceSdk();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSlot loaded;

    public static SpeechVoiceSdk getAdManger() {
        return INSTANCE;
    }

    public void loadVoiceAd(Context context, AdSlot adSlot, VoiceAdLoadListener listener) {
        appContext = context.getApplicationContext();
        ConfigManager config = ConfigManager.getInstance();
        if (config.reportDependData == null) {
            config.reportDependData = new ReportDependData(UUID.randomUUID().toString());
            config.reportData = config.reportDependData;
        }
        handler.post(() -> {
            if (TextUtils.isEmpty(adSlot.getResourceId())) {
                listener.onAdLoadError(-1, "empty resource id");
                return;
            }
            loaded = adSlot;
            listener.onAdLoadSuccess(ECPM);
        });
    }

    // The task: read the phrase aloud, then tap to claim (reward verified); closing ends it
    public void showVoiceAd(Context context, SimpleVoiceAdListener listener) {
        if (loaded == null) {
            listener.onAdError(ERROR_NOT_LOADED);
            return;
        }
        AdSlot slot = loaded;
        loaded = null;

        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText("语音红包\n请大声读出：恭喜发财，红包拿来");
        Button claim = new Button(context);
        claim.setText("我读完了，领取奖励");
        claim.setOnClickListener(v -> {
            listener.onRewardVerify(UUID.randomUUID().toString(), slot.getResourceId(), ECPM);
            claim.setEnabled(false);
        });
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(text);
        layout.addView(claim);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
    }
}
