package ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.util.AppConfig;

import com.rslkj.ssld.R;
import com.xq.qyad.widget.QYTextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;

/**
 * @description 主页面底部Tab栏的自定义Tab项视图。
 *
 * <p>布局由 {@code item_main_bottom_item.xml} 提供，其中：</p>
 * <ul>
 *   <li>{@link #mTextIcon} 显示图标文字，颜色随选中状态切换；</li>
 *   <li>{@link #mTextTitle} 为底部文字标题；</li>
 *   <li>{@link #mNumberTV} 为数字视图；</li>
 *   <li>{@link #mBottomMessages} 为角标，用于展示消息红点 / 数字。</li>
 * </ul>
 *
 * <p>选中状态通过 {@link #setChecked(boolean)} 更新，颜色由 {@link AppConfig#FALSE_VALUE} 决定使用哪一组。</p>
 */
public class TabItemView extends BaseTabItem {

    /** 当前 Tab 是否处于选中态。 */
    public boolean mChecked;

    /** 构造时传入的 context。 */
    public Context mActivity;

    /** 底部标题图标视图，选中态会改变颜色。 */
    public QYTextView mTextIcon;

    /** 底部标题文字视图，对应 {@code com.kwad.sdk.R.id.title}。 */
    public TextView mTextTitle;

    /** 底部 Tab 数字视图。 */
    public TextView mNumberTV;

    /** 角标消息视图，承载红点/数字展示（参考 {@link RoundMessageView}）。 */
    public final RoundMessageView mBottomMessages;

    public TabItemView(Context context) {
        this(context, (AttributeSet)null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mActivity = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_main_bottom_item, this, true);
        this.mTextIcon = (QYTextView)this.findViewById(R.id.icon_tv);
        this.mTextTitle = (TextView)this.findViewById(com.kwad.sdk.R.id.title);
        this.mNumberTV = this.findViewById(R.id.num);
        this.mBottomMessages = (RoundMessageView)this.findViewById(R.id.bottom_messages);
    }

    /**
     * 设置底部 Tab 的图标字符与标题文字。
     *
     * @param title 图标文字的字符串资源 id
     * @param txt   标题文字
     */
    public void setIconAndTitle( int  title,String txt) {

        this.mTextIcon.setText(title);
        this.mTextTitle.setText(txt);
    }

    /**
     * 重写 View 的无障碍 class 名称，便于 accessibility 服务识别自定义 Tab 控件。
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return TabItemView.class.getName();
    }

    /**
     * 返回角标当前展示的消息数字值。
     */
    public int getMessageNum() {
        return this.mBottomMessages.getMessageNumber();
    }

    /**
     * 始终返回空字符串。
     */
    @Override
    public String getTitle() {
        return "";
    }

    /**
     * 设置 Tab 选中态颜色。{@link AppConfig#FALSE_VALUE} 为 true 时使用 {@code color_bottom_chose} /
     * {@code color_bottom_un_chose}，否则使用 {@code color_normal} / {@code color_task_un}。
     *
     * @param checked 当前是否选中
     */
    @Override
    public void setChecked(boolean checked) {
        int ColorRes;
        int ColorRes2;
        if (AppConfig.FALSE_VALUE) {
            ColorRes=R.color.color_bottom_chose;
            ColorRes2=R.color.color_bottom_un_chose;
        } else {
            ColorRes=R.color.color_normal;
            ColorRes2=R.color.color_task_un;
        }
        this.mTextIcon.setTextColor(this.getContext().getResources().getColor(checked ? ColorRes : ColorRes2));
        this.mTextTitle.setTextColor(this.getContext().getResources().getColor(checked ? ColorRes : ColorRes2));
        this.mChecked = checked;
    }

    /**
     * 当 Tab 处于非选中态时，把图标与标题设为未选中颜色；drawable 参数不使用。
     */
    @Override
    public void setDefaultDrawable(Drawable drawable) {
        if (!this.mChecked) {
            int ColorRes2;
            if (AppConfig.FALSE_VALUE) {
                ColorRes2=R.color.color_bottom_un_chose;
            } else {
                ColorRes2=R.color.color_task_un;
            }
            this.mTextIcon.setTextColor(this.getContext().getResources().getColor(ColorRes2));
            this.mTextTitle.setTextColor(this.getContext().getResources().getColor(ColorRes2));
        }

    }

    /**
     * 控制角标红点是否展示，由 {@link RoundMessageView#setHasMessage(boolean)} 实现。
     */
    @Override
    public void setHasMessage(boolean isShow) {
        this.mBottomMessages.setHasMessage(isShow);
    }

    /**
     * 更新 Tab 的角标数字。
     *
     * @param num 角标数字
     */
    @Override
    public void setMessageNumber(int num) {
        this.mBottomMessages.setMessageNumber(num);
    }

    /**
     * 当 Tab 处于选中态时，把图标与标题设为选中颜色；和 {@link #setDefaultDrawable(Drawable)} 互为镜像。
     */
    @Override
    public void setSelectedDrawable(Drawable drawable) {
        if (this.mChecked) {
            int ColorRes;
            if (AppConfig.FALSE_VALUE) {
                ColorRes=R.color.color_bottom_chose;
            } else {
                ColorRes=R.color.color_normal;
            }
            this.mTextIcon.setTextColor(this.getContext().getResources().getColor(ColorRes));
            this.mTextTitle.setTextColor(this.getContext().getResources().getColor(ColorRes));
        }
    }

    /**
     * 空实现；标题文字由 {@link #setIconAndTitle} 设置。
     */
    @Override
    public void setTitle(String title) {
    }

}
