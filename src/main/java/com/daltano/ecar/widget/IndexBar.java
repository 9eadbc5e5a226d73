/*
 * Draws a column of index letters and maps a touch's height to one of them. It shows that letter
 * in an optional hint view and scrolls a linear list to the first row with that tag. The letters
 * are A–Z plus #, or, with real indexing on, the distinct tags of the source rows; drawing and
 * touch share the row height gapHeight.
 */
package com.daltano.ecar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.daltano.ecar.core.Model.choice.CarBaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 品牌列表右侧字母索引：按下显示字母并把列表滚到该字母分组
 */
public class IndexBar extends View {

    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Replaced only when setSourceDatas runs with needRealIndex already true.
     */
    private List<String> indexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    private boolean needRealIndex;
    private List<CarBaseBean> sourceDatas;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;
    private int gapHeight;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    /**
     * Call this before setSourceDatas; changing it later does not rebuild the letters.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setSourceDatas(List<CarBaseBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (needRealIndex) {
            indexDatas = new ArrayList<>();
            // Tags keep the order in which they first appear, and null tags and repeats are
            // skipped: A, A, B, null, A gives [A, B].
            for (CarBaseBean bean : sourceDatas) {
                String tag = bean.getIndexTag();
                if (tag != null && !indexDatas.contains(tag)) {
                    indexDatas.add(tag);
                }
            }
        }
        computeGapHeight();
        return this;
    }

    private void computeGapHeight() {
        // Integer division: 560 px of content over 27 letters gives 20 px rows and leaves 20 px
        // unused. Before layout the height is 0, so onSizeChanged recomputes the value.
        gapHeight = indexDatas.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / indexDatas.size();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeGapHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indexDatas.size(); i++) {
            // Centres the text in its row; ascent is negative. With 20 px rows, ascent −11 and
            // descent 3, row 0 gets a baseline of 10 + 4 = 14.
            float baseline = getPaddingTop() + gapHeight * i + gapHeight / 2f - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (gapHeight <= 0) {
                    computeGapHeight();
                }
                if (gapHeight > 0 && !indexDatas.isEmpty()) {
                    // With 20 px rows and no padding, y 105 gives index 5, the letter F; touches
                    // outside the column clamp to the first or last letter.
                    int index = (int) ((event.getY() - getPaddingTop()) / gapHeight);
                    index = Math.max(0, Math.min(index, indexDatas.size() - 1));
                    onIndexPressed(indexDatas.get(index));
                }
                // Consuming ACTION_DOWN keeps the rest of the gesture coming to this view.
                return true;
            default:
                // UP, CANCEL and any other action end the press and hide the hint.
                if (hintTextView != null) {
                    hintTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void onIndexPressed(String text) {
        if (hintTextView != null) {
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setText(text);
        }
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        // Only the first matching row is used; a letter with no rows leaves the list where it is.
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (text.equals(sourceDatas.get(i).getIndexTag())) {
                // 列表第0行是品牌头部
                layoutManager.scrollToPositionWithOffset(i + 1, 0);
                return;
            }
        }
    }
}
