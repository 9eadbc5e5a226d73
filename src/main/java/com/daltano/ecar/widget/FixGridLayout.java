package com.daltano.ecar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.daltano.ecar.utils.AppUtils;

/**
 * 每行五列、按屏幕宽度排列子视图的网格布局
 */

public class FixGridLayout extends ViewGroup {

    private int cellWidth;
    private int cellHeight;
    private int gridWidth;

    public FixGridLayout(Context context) {
        super(context);
        gridWidth = AppUtils.getScreenWidth();
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor sets gridWidth to the screen width.
        gridWidth = AppUtils.getScreenWidth();

    }

    public FixGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridWidth = AppUtils.getScreenWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int top = getPaddingTop();
        int height = top + getPaddingBottom();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // Five columns across the screen width minus horizontal padding. For example, (1080 -
            // 40) / 5 = 208. Children are forced square.
            int columnWidth = (gridWidth - getPaddingLeft() - getPaddingRight()) / 5;

            child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY));

            // The last child's measured size becomes the cell size for every child.
            cellWidth = child.getMeasuredWidth();
            cellHeight = child.getMeasuredHeight();
        }

        // This check and the row count below both use the inner width.
        if ((cellWidth * childCount) <= gridWidth - getPaddingLeft() - getPaddingRight()) {
            height += cellHeight;
        } else {
            // Rows are the total cell width over the inner width, rounded up. With inner 1040,
            // cell 208 and 7 children: 1456 / 1040 + 1 = 2 rows; 15 children give 3120 / 1040 = 3.
            int rows =
                    (cellWidth * childCount) % ((gridWidth - getPaddingLeft() - getPaddingRight())) == 0
                            ? (cellWidth * childCount) / ((gridWidth - getPaddingLeft() - getPaddingRight()))
                            : (cellWidth * childCount) / ((gridWidth - getPaddingLeft() - getPaddingRight())) + 1;
            height += rows * cellHeight;
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childWidth = cellWidth;
        int childHeight = cellHeight;

        // Sizes stay 0 before the first measure or with no children. Returning here keeps the
        // division below from running on zero.
        if (childWidth == 0 || childHeight == 0) {
            return;
        }
        // Columns come from the inner gridWidth, as in onMeasure, so there are five.
        int columns = (gridWidth - getPaddingLeft() - getPaddingRight()) / childWidth;
        if (columns < 0) {
            columns = 1;
        }

        int x = getPaddingLeft();
        int y = getPaddingTop();

        int c = 0;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();

            // Centers each child inside its cell.
            int cl = x + (childWidth - cw) / 2;
            int ct = y + (childHeight - ch) / 2;
            int cr = cl + cw;
            int cb = ct + ch;
            child.layout(cl, ct, cr, cb);

            // Once a row holds columns children, the next child starts a new row at the left padding.
            c++;
            if (c >= columns) {
                c = 0;
                x = getPaddingLeft();
                y += childHeight;
            } else {
                x += childWidth;
            }
        }
    }
}
