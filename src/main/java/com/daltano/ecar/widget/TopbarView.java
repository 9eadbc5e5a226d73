/*
 * Holds references to the title-bar views found in an inflated header view and exposes setters for
 * its title, text, images, listeners and visibilities. The header-view constructor looks each
 * child up by id and sizes the status-bar placeholder. The attribute-set constructor fills no
 * fields, and since every public setter first checks its target for null, calls on such an
 * instance do nothing.
 */
package com.daltano.ecar.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltano.ecar.R;
import com.daltano.ecar.utils.system.StatusBarUtil;

/**
 * 自定义顶部条
 */
public class TopbarView extends View {

    /**
     * Only read to get the status bar height.
     */
    private Context context;
    //标题栏布局
    private RelativeLayout topbarLayout;
    //最左边文字
    private TextView leftText;
    //左侧布局
    private LinearLayout leftLayout;
    //最左边图片
    private ImageView leftImage;
    //最右边文字
    private TextView rightText;
    //最右边图片
    private ImageView rightImage;
    //中间标题
    private TextView titleText;
    private View shadowView;
    /**
     * Badge shown or hidden by setRightNewMsgImage.
     */
    private ImageView newMsgImage;
    /**
     * Spacer whose height is set to the status bar height, so the bar's content starts below it.
     */
    private View titleHolder;

    public TopbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null headView leaves every view field null, turning all setters into no-ops.
     */
    public TopbarView(View headView, Context context){
        super(context);
        this.context = context;
        if (headView != null){
            topbarLayout = headView
                    .findViewById(R.id.topbar_layout);
            leftText = headView.findViewById(R.id.topbar_lefttext);
            leftLayout = headView.findViewById(R.id.left_lin);
            leftImage = headView.findViewById(R.id.topbar_leftimage);
            rightText = headView.findViewById(R.id.topbar_righttext);
            rightImage = headView.findViewById(R.id.topbar_rightimage);
            titleText = headView.findViewById(R.id.topbar_title);
            shadowView = headView.findViewById(R.id.view_shadow);
            newMsgImage = headView.findViewById(R.id.new_msg);
            titleHolder = headView.findViewById(R.id.view_title_sb_holder);
            // Needs the header to contain view_title_sb_holder, since adjustTitleHolder uses
            // titleHolder without a null check.
            adjustTitleHolder();
        }
    }

    private void adjustTitleHolder() {
        // LinearLayout.LayoutParams assume the spacer's parent is a LinearLayout; width stays
        // match-parent and only the height changes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(context));
        titleHolder.setLayoutParams(params);
    }

    /**
     * 设置标题栏颜色
     * @param bg_color
     */
    public void setTittleBg(int bg_color) {
        if (null != topbarLayout) {
            topbarLayout.setBackgroundColor(bg_color);
        }
    }

    /**
     * 设置左侧文字
     * @param leftTextString
     */
    public void setLeftText(String leftTextString) {
        if (null != leftText) {
            leftText.setText(leftTextString);
        }
    }

    /**
     * 设置左边文字
     * @param left
     */
    public void setLeftText(int left) {
        if (null != leftText) {
            // This overload takes a string resource id, not a literal number.
            leftText.setText(left);
        }
    }

    /**
     * 设置左侧图片
     * @param resId
     */
    public void setLeftImage(int resId) {
        if (null != leftImage) {
            leftImage.setImageResource(resId);
        }
    }

    /**
     * 设置左侧文字的响应事件
     * @param leftListener
     */
    public void setLeftTextListener(OnClickListener leftListener) {
        if (null != leftText) {
            // Only the text reacts here; setLeftListener below attaches to the whole left area
            // instead.
            leftText.setOnClickListener(leftListener);
        }
    }

    /**
     * 设置左侧顶部条的响应事件
     * @param leftListener
     */
    public void setLeftListener(OnClickListener leftListener) {
        if (null != leftLayout) {
            leftLayout.setOnClickListener(leftListener);
            // Attaching a left listener also reveals the left image so the tappable area has a
            // visible cue.
            setLeftImageVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置左侧图片的响应事件
     * @param leftListener
     */
    public void setLeftImageListener(OnClickListener leftListener) {
        if (null != leftImage) {
            setLeftImageVisibility(View.VISIBLE);
            leftImage.setOnClickListener(leftListener);
        }
    }

    /**
     * 设置右侧图片
     * @param resId
     */
    public void setRightImage(int resId) {
        if (null != rightImage) {
            rightImage.setVisibility(VISIBLE);
            // The drawable goes into the background, so it is stretched to the view's bounds
            // rather than scaled as image content.
            rightImage.setBackgroundResource(resId);
        }
    }

    /**
     * 设置右侧新消息图片
     * @param visibility
     */
    public void setRightNewMsgImage(int visibility) {
        if (null != newMsgImage) {
            // Takes View.VISIBLE, INVISIBLE or GONE.
            newMsgImage.setVisibility(visibility);
        }
    }

    /**
     * 设置右侧文字
     * @param rightTextString
     */
    public void setRightText(String rightTextString) {
        if (null != rightText) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(rightTextString);
        }
    }

    public void setRightTextColor(String color) {
        if (null != rightText) {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on text it cannot parse.
            rightText.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置右侧文字
     * @param right
     */
    public void setRightText(int right) {
        if (null != rightText) {
            rightText.setText(right);
            rightText.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右侧文字的响应事件
     * @param rightListener
     */
    public void setRightTextListener(OnClickListener rightListener) {
        if (null != rightText) {
            rightText.setOnClickListener(rightListener);
        }
    }

    /**
     * 设置右侧图片的响应事件
     * @param rightListener
     */
    public void setRightImageListener(OnClickListener rightListener) {
        if (null != rightImage) {
            // Like setRightImage, attaching a listener makes the right image visible.
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setOnClickListener(rightListener);
        }
    }

    /**
     * 设置标题栏的标题
     * @param titleString
     */
    public void setTitle(String titleString) {
        if (null != this.titleText) {
            this.titleText.setText(titleString);
        }
    }

    /**
     * 设置标题栏的标题颜色
     * @param color
     */
    public void setTitleColor(int color){
        if (null != this.titleText){
            this.titleText.setTextColor(color);
        }
    }

    /**
     * 设置标题栏的标题
     * @param title
     */
    public void setTitle(int title) {
        if (null != titleText) {
            this.titleText.setText(title);
        }
    }

    /**
     * Unlike the setters above, these visibility helpers only change visibility and leave content
     * and listeners untouched.
     */
    public void setLeftImageVisibility(int visibility) {
        if (null != leftImage) {
            this.leftImage.setVisibility(visibility);
        }
    }

    public void setLeftTextVisibility(int visibility) {
        if (null != leftText) {
            this.leftText.setVisibility(visibility);
        }
    }

    public void setRightTextVisibility(int visibility) {
        if (null != rightText) {
            this.rightText.setVisibility(visibility);
        }
    }


    public void setRightImageVisibility(int visibility) {
        if (null != rightImage) {
            this.rightImage.setVisibility(visibility);
        }
    }
}
