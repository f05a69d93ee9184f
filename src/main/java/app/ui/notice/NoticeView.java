/*
 * Inflates the bottom notice layout and lets the caller fill its title and description text
 * through setNotice.
 */
package app.ui.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rslkj.ssld.R;

public class NoticeView extends RelativeLayout {

    public Context context;
    public TextView noticeTitle, noticeDesc;

    public NoticeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_zx_bottom, this);
        noticeDesc = findViewById(R.id.notice_des);
        noticeTitle = findViewById(R.id.notice);
    }

    //外部设置数据
    public void setNotice(String desc, String title) {
        // setNotice takes the description first and the title second, so callers must pass them in
        // that order.
        noticeDesc.setText(desc);
        noticeTitle.setText(title);
    }
}
