// Stand-in for the pickers library's (cn.addapp) wheel picker base (WheelPicker with its ConfirmPopup): a
// dialog holding a title, the wheels (NumberPickers) of makeCenterView() and 取消/确定 buttons; 确定 calls
// onSubmit(). The look-only settings (text size and colours, lines, weights, widths) are accepted and
// change nothing here.
package pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import pickers.common.LineConfig;

public abstract class WheelPicker {

    protected final Activity activity;
    protected boolean canLoop = true;
    protected Dialog dialog;
    private CharSequence titleText = "";
    private boolean actionButtonTop = true;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setActionButtonTop(boolean actionButtonTop) {
        this.actionButtonTop = actionButtonTop;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setLineVisible(boolean lineVisible) {
    }

    public void setLineConfig(LineConfig lineConfig) {
    }

    public void setTextSize(int textSize) {
    }

    public void setSelectedTextColor(int selectedTextColor) {
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    public void setWeightEnable(boolean weightEnable) {
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barButton(titleText);
        TextView submit = barButton("确定");
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        View center = makeCenterView();
        root.addView(actionButtonTop ? bar : center);
        root.addView(actionButtonTop ? center : bar);
        // A plain Dialog with the platform's default placement and width, while the library's
        // popup sits at the bottom of the screen at full width.
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView barButton(CharSequence text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    protected NumberPicker wheel(String[] values, int selected, String label, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        picker.setDisplayedValues(values.length == 0 ? null : values);
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        picker.setWrapSelectorWheel(canLoop);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            parent.addView(labelView);
        }
        return picker;
    }
}
