// Stand-in for SectionedRecyclerView (truizlop) com.truizlop.sectionedrecyclerview.HeaderViewHolder.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView textView;

    public HeaderViewHolder(View itemView, int titleTextId) {
        super(itemView);
        textView = (TextView) itemView.findViewById(titleTextId);
    }

    public void render(String title) {
        textView.setText(title);
    }
}
