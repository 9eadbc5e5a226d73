// Stand-in for FlycoDialog com.flyco.dialog.widget.NormalDialog.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;
    private int mStyle = STYLE_ONE;

    public NormalDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        mTvTitle.setGravity(mStyle == STYLE_ONE ? Gravity.START : Gravity.CENTER);
        mTvContent.setGravity(mStyle == STYLE_ONE ? Gravity.START : Gravity.CENTER);
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }
}
