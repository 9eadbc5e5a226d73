/*
 * Gives every item of the decorated RecyclerView a 3-pixel top and right offset, while left and
 * bottom keep whatever values super set.
 */
package com.daltano.ecar.ui.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SearchDividerDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = 3;
        outRect.right = 3;
    }
}
