// Stand-in for SectionedRecyclerView (truizlop) com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter:
// section headers inflated from getLayoutResource() showing getSectionHeaderTitle() in the TextView with
// the library's id title_text (merged into the app's resources, so the header layout must declare it).
package com.truizlop.sectionedrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends SectionedRecyclerViewAdapter<HeaderViewHolder, VH, RecyclerView.ViewHolder> {

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false);
        return new HeaderViewHolder(view, titleTextId(parent.getContext()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        holder.render(getSectionHeaderTitle(section));
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    /**
     * This method is abstract in this stub, so every subclass must name a header layout. The
     * library's version returns its own header layout by default.
     */
    protected abstract int getLayoutResource();

    private int titleTextId(Context context) {
        return context.getResources().getIdentifier("title_text", "id", context.getPackageName());
    }

    protected abstract String getSectionHeaderTitle(int section);
}
