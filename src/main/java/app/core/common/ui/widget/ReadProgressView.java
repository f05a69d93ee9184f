/*
 * Inflates its layout into itself and keeps the ring and label views, so setProgress updates both
 * together.
 */
package app.core.common.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.CircularProgressView;

/**
 * The floating read-progress ring of the article page: a circular progress with its percent.
 */
public class ReadProgressView extends RelativeLayout {

    private final TextView numText;
    private final CircularProgressView progressView;

    public ReadProgressView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_zx_news_count, this);
        numText = findViewById(R.id.num);
        progressView = findViewById(R.id.progress);
    }

    /**
     * The value is passed through unchecked, so 45 sets the ring to 45 and shows "45%" beside it.
     */
    public void setProgress(int progress) {
        progressView.setProgress(progress);
        numText.setText(progress + "%");
    }
}
