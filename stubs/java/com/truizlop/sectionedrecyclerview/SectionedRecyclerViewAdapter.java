// Stand-in for SectionedRecyclerView (truizlop) com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter:
// a RecyclerView adapter over sections, each a header, its items and an optional footer. Positions are
// recomputed whenever the data is notified as changed.
package com.truizlop.sectionedrecyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    private int[] sectionForPosition;
    private int[] positionWithinSection;
    private int[] typeForPosition;
    private int count;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setupIndices();
    }

    private void setupIndices() {
        count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        typeForPosition = new int[count];
        int index = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            index = setPosition(index, s, 0, TYPE_SECTION_HEADER);
            for (int i = 0; i < getItemCountForSection(s); i++) {
                index = setPosition(index, s, i, TYPE_ITEM);
            }
            if (hasFooterInSection(s)) {
                index = setPosition(index, s, 0, TYPE_SECTION_FOOTER);
            }
        }
    }

    private int setPosition(int index, int section, int position, int type) {
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
        typeForPosition[index] = type;
        return index + 1;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (sectionForPosition == null) {
            setupIndices();
        }
        return typeForPosition[position];
    }

    /**
     * In this stub, isSectionHeaderPosition and isSectionFooterPosition go through
     * getItemViewType, so a subclass that overrides getItemViewType changes which positions bind
     * as headers or footers; the library keeps its own header and footer flags per position and
     * offers separate view-type hooks.
     */
    public boolean isSectionHeaderPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return getItemViewType(position) == TYPE_SECTION_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int section = sectionForPosition[position];
        int index = positionWithinSection[position];
        if (isSectionHeaderPosition(position)) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, index);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
