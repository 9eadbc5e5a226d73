/*
 * Lists service charges by price range in a RecyclerView, one row per CarFinancalConfig. The first
 * row is styled as a heading: bold text, a visible top divider, and the charge shown as is. Later
 * rows use plain text, hide the divider and append a currency suffix to the charge.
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
import com.daltano.ecar.core.Model.home.CarFinancalConfig;

import java.util.List;

public class PopServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<CarFinancalConfig> mServices;
	private LayoutInflater mInflater;
	private Context mContext;

	public PopServiceAdapter(Context context, List<CarFinancalConfig> serviceCharges) {
		mContext = context;
		mServices = serviceCharges;
		mInflater = LayoutInflater.from(context);

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new PopServiceHolder(mInflater.inflate(R.layout.pop_service_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Rows are recycled, so the else branch must undo the bold text and divider set here.
		// Without it, a reused heading row would keep that styling at another position.
		if (position == 0) {
			((PopServiceHolder) holder).tv_item_pop_service_key.getPaint().setFakeBoldText(true);
			((PopServiceHolder) holder).tv_item_pop_service_vaule.getPaint().setFakeBoldText(true);
			((PopServiceHolder) holder).pop_service_top_line.setVisibility(View.VISIBLE);
			((PopServiceHolder) holder).tv_item_pop_service_vaule.setText(mServices.get(position).getServiceCharge());
		} else {
			((PopServiceHolder) holder).tv_item_pop_service_key.getPaint().setFakeBoldText(false);
			((PopServiceHolder) holder).tv_item_pop_service_vaule.getPaint().setFakeBoldText(false);
			((PopServiceHolder) holder).pop_service_top_line.setVisibility(View.GONE);
			((PopServiceHolder) holder).tv_item_pop_service_vaule.setText(mServices.get(position).getServiceCharge() + "元");
		}

		((PopServiceHolder) holder).tv_item_pop_service_key.setText(mServices.get(position).getPriceRange());
	}


	@Override
	public int getItemCount() {
		// The row count is the size of the list given to the constructor, and each row reads that
		// list at its own position.
		return mServices.size();
	}

	public class PopServiceHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_item_pop_service_key)     TextView     tv_item_pop_service_key;
		@BindView(R.id.tv_item_pop_service_vaule)     TextView     tv_item_pop_service_vaule;
		@BindView(R.id.pop_service_top_line)     View     pop_service_top_line;
		public PopServiceHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
