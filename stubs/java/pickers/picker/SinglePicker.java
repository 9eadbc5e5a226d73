// Stand-in for the pickers library's (cn.addapp) pickers.picker.SinglePicker: one wheel of the items;
// 确定 calls OnItemPickListener with the chosen index and item.
package pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import pickers.listeners.OnItemPickListener;
import pickers.listeners.OnSingleWheelListener;

public class SinglePicker<T> extends WheelPicker {

    private final List<T> items;
    private int selectedItemIndex;
    private String label = "";
    private NumberPicker wheel;
    private OnItemPickListener<T> onItemPickListener;
    private OnSingleWheelListener onSingleWheelListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedItemIndex = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * This stub ignores the width, whereas the library's SinglePicker sizes its wheel by it;
     * setWeightWidth below is ignored in the same way.
     */
    public void setItemWidth(int itemWidth) {
    }

    public void setWeightWidth(float weightWidth) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        onSingleWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel = wheel(names, selectedItemIndex, label, layout);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedItemIndex = newVal;
            if (onSingleWheelListener != null) {
                onSingleWheelListener.onWheeled(newVal, names[newVal]);
            }
        });
        return layout;
    }

    @Override
    protected void onSubmit() {
        selectedItemIndex = wheel.getValue();
        if (onItemPickListener != null && selectedItemIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedItemIndex, items.get(selectedItemIndex));
        }
    }
}
