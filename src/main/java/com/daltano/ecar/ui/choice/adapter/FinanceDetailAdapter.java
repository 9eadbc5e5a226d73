/*
 * Shows a car's finance plans in a RecyclerView, one row per plan. onCreateViewHolder inflates the
 * row layout, and FinanceDetailHolder binds its text views. onBindViewHolder then fills those
 * views from the plan at that position. The plan list is kept as the same object the caller passed
 * in, not a copy.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.car.CarDetailBean;

import java.util.List;

public class FinanceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private final List<CarDetailBean.FinancePlanesBean> mFinancePlanes;

    public FinanceDetailAdapter(Context context, List<CarDetailBean.FinancePlanesBean> financePlanes) {
        mContext = context;
        mFinancePlanes = financePlanes;
        mInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself; parent is passed only so the
        // row gets its layout params.
        return new FinanceDetailHolder(mInflater.inflate(R.layout.finance_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CarDetailBean.FinancePlanesBean plan = mFinancePlanes.get(position);
        ((FinanceDetailHolder) holder).tv_finance_detail_tittle.setText(plan.getTitle());
        int downPayment = plan.getDownPayment();
        // A zero down payment gets the bare down-payment label. Any other value gets one extra
        // unit character before that label.
        if (downPayment == 0) {
            ((FinanceDetailHolder) holder).tv_finance_0.setText(downPayment + "首付");
        } else {
            ((FinanceDetailHolder) holder).tv_finance_0.setText(downPayment + "成首付");
        }
        // Amounts are divided by 100 with long integer division, so any remainder is dropped:
        // 123456 becomes "1234元".
        long downPaymentAmount = plan.getDownPaymentAmount();
        ((FinanceDetailHolder) holder).tv_finance_item_downpayment.setText(downPaymentAmount / 100 + "元");

        long monthDevote = plan.getMonthDevote();
        ((FinanceDetailHolder) holder).tv_finance_item_month_money.setText(monthDevote / 100 + "元");
        ((FinanceDetailHolder) holder).tv_finance_item_period.setText(plan.getStageCount() + "期");
        ((FinanceDetailHolder) holder).tv_finance_item_intro.setText(plan.getIntroduction());
    }


    @Override
    public int getItemCount() {
        // The list must be non-null; its current size is the row count.
        return mFinancePlanes.size();
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     * ButterKnife.bind fills the annotated fields from the row view.
     */
    public class FinanceDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv__finance_item_downpayment)     TextView     tv_finance_item_downpayment;
        @BindView(R.id.tv_finance_item_month_money)     TextView     tv_finance_item_month_money;
        @BindView(R.id.tv_finance_item_period)      TextView     tv_finance_item_period;
        @BindView(R.id.tv_finance_item_intro)     TextView     tv_finance_item_intro;
        @BindView(R.id.tv_finance_detail_tittle)     TextView     tv_finance_detail_tittle;
        @BindView(R.id.tv_finance_0)     TextView     tv_finance_0;
        public FinanceDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
