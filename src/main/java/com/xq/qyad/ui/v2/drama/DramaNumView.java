/*
 * Shows the user's red-packet cash balance and voucher count, plus two reward popups that say how
 * far each is from a payout threshold. refreshData pulls both totals from the AppRuntimeData
 * singleton and switches each popup between its not-yet-reached and reached layouts. showLayouts
 * reveals both popups once per view instance and posts hideRunnable to close them five seconds
 * later. Tapping either popup hides just that popup, and the withdraw button opens the withdrawal
 * page through Navigator.
 */
package com.xq.qyad.ui.v2.drama;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rslkj.ssld.R;

import app.helper.AppRuntimeData;
import app.helper.Logger;
import app.helper.Navigator;

import java.math.BigDecimal;

/**
 * The constructor inflates view_coin_show into this layout, so every findViewById below depends on
 * that layout's ids.
 */
public final class DramaNumView extends RelativeLayout {
    public final String tag;
    public TextView redNumText;
    public TextView goldNumText;
    public RelativeLayout redPacketLayout, redPacketUngetLayout, redPacketGetLayout, goldLayout, goldUngetLayout, goldGetLayout;
    /**
     * rewardShowing and rewardVisible are both set by showLayouts and cleared by hideRunnable.
     */
    public boolean rewardShowing;
    public boolean rewardVisible;
    public TextView redPacketNumText;
    public TextView redPacketTxText;
    public TextView goldMoreNumText;
    public ImageView redIcon, goldIcon;
    public Handler handler;
    /**
     * Starts true and is cleared on the first showLayouts(true), so the popups appear at most once
     * per instance.
     */
    public boolean firstShow = true;
    public ImageView withdrawButton;

    public DramaNumView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        tag = "DramaNumView";
        Logger.log(tag, "init");
        LayoutInflater.from(context).inflate(R.layout.view_coin_show, this, true);
        redNumText = findViewById(R.id.red_num);
        goldNumText = findViewById(R.id.gold_num);
        withdrawButton = findViewById(R.id.tixian_btn);
        redPacketLayout = findViewById(R.id.rp_more_layout);
        redPacketUngetLayout = findViewById(R.id.rp_more_layout_unget);
        redPacketGetLayout = findViewById(R.id.rp_more_layout_get);
        redPacketNumText = findViewById(R.id.rp_more_num);
        redPacketTxText = findViewById(R.id.rp_more_num_tx);
        goldLayout = findViewById(R.id.gold_more_layout);
        goldUngetLayout = findViewById(R.id.gold_more_layout_unget);
        goldGetLayout = findViewById(R.id.gold_more_layout_get);
        goldMoreNumText = findViewById(R.id.gold_more_num);
        redIcon = findViewById(R.id.red_icon);
        goldIcon = findViewById(R.id.gold_icon);
        redPacketLayout.setOnClickListener(v -> {
            redPacketLayout.setVisibility(INVISIBLE);
        });
        goldLayout.setOnClickListener(v -> {
            goldLayout.setVisibility(INVISIBLE);
        });
        withdrawButton.setOnClickListener((v -> {
            Navigator.openTixian(context);
        }));
        redIcon.setBackgroundResource(R.mipmap.ic_reward_full_icon);
        goldIcon.setBackgroundResource(R.mipmap.ic_reward_full_txq);
    }

    /**
     * Reads the totals fresh on every call, so it can be called again whenever the balances
     * change.
     */
    public final void refreshData() {
        AppRuntimeData mAppRuntimeData = AppRuntimeData.getInstance();
        Number myCoin = mAppRuntimeData.getTotalMoney();
        Number myTxq = mAppRuntimeData.getTxMoney();
        Logger.log(tag, "refreshData myCoin = " + myCoin);
        Logger.log(tag, "refreshData myTxq = " + myTxq);
        // The total is kept in units of 1/10000 yuan, and the string from formatMoney is parsed
        // back to a double for display and arithmetic.
        double rp_money = Double.parseDouble(formatMoney(myCoin.longValue()));
        redNumText.setText(rp_money + "元");
        goldNumText.setText(String.valueOf(myTxq));

        // 300 is the red-packet threshold: a balance of 123.45 shows 176.55 still needed, and a
        // balance of 300 or more shows the reached layout.
        double rp_diff = 300 - rp_money;
        if (rp_diff > 0) { //紅包未領取
            redPacketNumText.setText(String.valueOf(rp_diff));
            redPacketUngetLayout.setVisibility(VISIBLE);
            redPacketGetLayout.setVisibility(INVISIBLE);

        } else {
            redPacketUngetLayout.setVisibility(INVISIBLE);
            redPacketGetLayout.setVisibility(VISIBLE);
        }

        // The voucher threshold is 3000, and the remainder is cast to int for display, so 2999.5
        // vouchers shows 0 still needed.
        double goldDiff = 3000 - myTxq.doubleValue();
        if (goldDiff > 0) {
            goldMoreNumText.setText(String.valueOf((int) goldDiff));
            goldUngetLayout.setVisibility(VISIBLE);
            goldGetLayout.setVisibility(INVISIBLE);
        } else {
            goldUngetLayout.setVisibility(INVISIBLE);
            goldGetLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Divides by 10000 and truncates (does not round) to two decimals, so 1234567 becomes 123.4567
     * and then "123.45", and 999 becomes "0.09".
     */
    public final String formatMoney(long r) {
        String money = String.valueOf(r / 10000.00);
        BigDecimal bg = new BigDecimal(money);
        BigDecimal bg2 = bg.setScale(2, BigDecimal.ROUND_DOWN);
        return bg2.toString();
    }

    public final Runnable hideRunnable = () -> {
        rewardShowing = false;
        rewardVisible = false;
        redPacketLayout.setVisibility(INVISIBLE);
        goldLayout.setVisibility(INVISIBLE);
    };

    public final void showLayouts(boolean justShow) {
        rewardShowing = justShow;
        rewardVisible = justShow;
        if (firstShow) {
            if (rewardShowing) {
                redPacketLayout.setVisibility(VISIBLE);
                goldLayout.setVisibility(VISIBLE);
                firstShow = false;
                if (handler == null) {
                    // The Handler is created lazily with no Looper argument, so it binds to the
                    // calling thread's looper; call this on the UI thread.
                    handler = new Handler();
                }
                // Hides both popups after 5000 ms. showLayouts(false) does not cancel a delayed
                // hide that is already pending.
                handler.postDelayed(hideRunnable, 5000L); //多久关闭
            }
        }
    }
}
