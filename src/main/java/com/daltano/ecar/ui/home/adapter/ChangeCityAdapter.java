/*
 * Lists city names as text rows; tapping one calls the listener from setListener with onResult(-1,
 * name), read at tap time, so taps before a listener is set do nothing.
 */
package com.daltano.ecar.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltano.ecar.R;
import com.daltano.ecar.ui.mine.callback.ResultCallback;

/**
 * 城市名称列表
 */
public class ChangeCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChangeCityAdapter() {
        super(R.layout.item_change_city);
    }

    private ResultCallback listener;

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_change_city_name, item);
        helper.setOnClickListener(R.id.tv_change_city_name, v -> {
            if (listener != null) {
                listener.onResult(-1, item);
            }
        });
    }
}
