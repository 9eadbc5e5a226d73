/*
 * A text field that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when a touch is released over that icon. The text and focus callbacks both decide
 * visibility through setClearIconVisible, which swaps only the right compound drawable and keeps
 * the other three. onTouchEvent then tests the touch against that right drawable's horizontal
 * band.
 */
package com.daltano.ecar.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daltano.ecar.R;

public class ClearableEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        initClearIcon();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon() {
        // Loaded once and reused for every show, so toggling visibility never reloads the
        // resource.
        clearIcon = getResources().getDrawable(R.mipmap.icon_edit_delete);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // hasFocus() is required so that text set while the field is unfocused leaves the icon
        // hidden.
        setClearIconVisible(hasFocus() && text.length() > 0);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Drawable drawable = getCompoundDrawables()[2];
                // The hit band runs leftwards from the right padding edge by the icon's width:
                // with width 600, right padding 20 and a 40-wide icon, x from 540 to 580 clears
                // the text. Only x is tested.
                if (drawable != null && event.getX() <= (getWidth() - getPaddingRight())
                        && event.getX() >= getWidth() - getPaddingRight() - drawable.getBounds().width()) {
                    setText("");
                }
        }
        // The event is still passed on, so normal cursor and focus handling runs after clearing.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? clearIcon : null, getCompoundDrawables()[3]);
    }

}
