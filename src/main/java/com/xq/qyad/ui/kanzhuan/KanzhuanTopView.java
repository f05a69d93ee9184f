/*
 * Header view that inflates view_kz and shows the task's coin amount and a reading-progress bar.
 * The detail activity sets the amount once and pushes percentage updates into the bar.
 */
package com.xq.qyad.ui.kanzhuan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rslkj.ssld.R;

public class KanzhuanTopView extends RelativeLayout {
    public TextView amountText;
    public ProgressBar progressBar;

    public Context context;

    public KanzhuanTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_kz, this);
        amountText = findViewById(R.id.num);
        progressBar = findViewById(R.id.progress);
    }

    public void setProgressShow(int progress) {
        progressBar.setProgress(progress);
    }

    public void setShowAmount(String showAmount) {
        // Adds a leading "+ " unless the text already starts with "+", then the coin suffix: "50"
        // shows "+ 50金币" and "+50" shows "+50金币". showAmount must not be null.
        if (!showAmount.startsWith("+")) {
            showAmount = "+ " + showAmount;
        }
        amountText.setText(showAmount + "金币");
    }
}
