// Stand-in for FlycoDialog com.flyco.dialog.widget.internal.BaseAlertDialog: title, content and one to three
// buttons; a button calls its OnBtnClickL, or dismisses the dialog when it has none.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    protected LinearLayout mLlContainer;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected LinearLayout mLlBtns;
    protected String mTitle = "温馨提示";
    protected int mTitleTextColor = Color.parseColor("#61AEDC");
    protected float mTitleTextSize = 22f;
    protected String mContent;
    protected String[] mBtnTexts = {"取消", "确定"};
    protected OnBtnClickL[] mOnBtnClickLs = new OnBtnClickL[3];

    public BaseAlertDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        int pad = (int) (15 * mContext.getResources().getDisplayMetrics().density);
        mLlContainer = new LinearLayout(mContext);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mLlContainer.setBackgroundColor(Color.WHITE);
        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(pad, pad, pad, 0);
        mTvContent = new TextView(mContext);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setPadding(pad, pad, pad, pad);
        mLlBtns = new LinearLayout(mContext);
        mLlContainer.addView(mTvTitle);
        mLlContainer.addView(mTvContent);
        mLlContainer.addView(mLlBtns);
        return mLlContainer;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(mTitleTextSize);
        mTvContent.setText(mContent);
        mLlBtns.removeAllViews();
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        // Buttons appear in argument order, so three texts read first, second, third; the library
        // shows them as first, third, second, with the third in the middle.
        for (int i = 0; i < mBtnTexts.length; i++) {
            TextView btn = new TextView(mContext);
            btn.setText(mBtnTexts[i]);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(Color.parseColor("#383838"));
            btn.setPadding(0, pad, 0, pad);
            final int index = i;
            btn.setOnClickListener(v -> {
                if (mOnBtnClickLs[index] != null) {
                    mOnBtnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            mLlBtns.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        mContent = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnText(String... btnTexts) {
        if (btnTexts.length < 1 || btnTexts.length > 3) {
            throw new IllegalStateException(" range of btnNum is [1, 3]");
        }
        mBtnTexts = btnTexts;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T titleTextSize(float titleTextSize_SP) {
        mTitleTextSize = titleTextSize_SP;
        return (T) this;
    }

    /**
     * Listeners past the third are dropped, and an empty call keeps the old ones; the library
     * throws IllegalStateException unless one to three are given.
     */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        for (int i = 0; i < onBtnClickLs.length && i < mOnBtnClickLs.length; i++) {
            mOnBtnClickLs[i] = onBtnClickLs[i];
        }
    }
}
