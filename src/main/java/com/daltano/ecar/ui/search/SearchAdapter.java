/*
 * Supplies a fixed six rows to a RecyclerView, each inflated from search_item_hotcar;
 * onBindViewHolder sets nothing, so every row shows the layout exactly as inflated.
 */
package com.daltano.ecar.ui.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.daltano.ecar.R;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new SearchHolder(inflater.inflate(R.layout.search_item_hotcar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    public class SearchHolder extends RecyclerView.ViewHolder {
        public SearchHolder(View view) {
            super(view);
            // Binds any Butter Knife annotated members of the holder to its row view.
            ButterKnife.bind(this, view);
        }
    }
}
