// Stand-in for FlycoDialog com.flyco.dialog.widget.ActionSheetDialog: an optional title, a ListView of the
// items (a click calls OnOperItemClickL) and a cancel button.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] items;
    private boolean isTitleShow = true;
    private OnOperItemClickL onOperItemClickL;
    private TextView tvTitle;
    private ListView lv;

    /**
     * animateView is ignored, so the sheet opens as a plain centred dialog; in the library it is a
     * bottom sheet that uses animateView to animate the view behind it.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items;
    }

    @Override
    public View onCreateView() {
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tvTitle = new TextView(mContext);
        tvTitle.setText("提示");
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, pad, 0, pad);
        lv = new ListView(mContext);
        lv.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, items));
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(tvTitle);
        root.addView(lv);
        root.addView(cancel);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        tvTitle.setVisibility(isTitleShow ? View.VISIBLE : View.GONE);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            if (onOperItemClickL != null) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }
}
