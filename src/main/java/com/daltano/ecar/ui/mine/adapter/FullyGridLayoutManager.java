/*
 * A grid layout manager that measures the RecyclerView to fit its rows (or its columns, when
 * horizontal) instead of taking the size offered by the parent. onMeasure calls measureItem once
 * per position; each call measures the view at position 0, and the result is added once for every
 * row that starts. An EXACTLY spec overrides the summed size in either direction.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 根据条目尺寸计算自身宽高的GridLayoutManager
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * A scratch array reused across measureItem calls: [0] holds the last measured width and [1]
     * the height, both including margins.
     */
    private int[] measuredSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureItem(recycler, state, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    measuredSize);

            // 获得它的宽度和高度
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // Only the first item of each row adds to the size, so the number of rows counted
                // is count/span rounded up. Example, vertical with span 4 and six items 100 px
                // tall: i=0 and i=4 add, giving a height of 200, while the width is the first
                // item's width.
                if (i % span == 0) {
                    width = width + measuredSize[0];
                }
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + measuredSize[1];
                }
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }

        // EXACTLY takes the given size. AT_MOST and UNSPECIFIED keep the summed size, even when it
        // is larger than the AT_MOST limit. The fall-through into empty cases changes nothing.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        setMeasuredDimension(width, height);
    }

    private void measureItem(RecyclerView.Recycler recycler, RecyclerView.State state, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // The list's own state: the recycler serves only positions below its item count.
        if (position >= state.getItemCount())
            return;
        try {
            // 以第一个条目的尺寸为准
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec combines the spec passed in, the manager's padding and the
                // item's layout width or height into a spec for the child.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view goes back to the recycler so the following layout pass can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            // On an exception, measuredDimension keeps its previous values (zeros before the first
            // successful measure), and those are what onMeasure adds.
            e.printStackTrace();
        }
    }
}
