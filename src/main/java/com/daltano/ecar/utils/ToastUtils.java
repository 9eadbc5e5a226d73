/*
 * Shows short toasts on the main thread and cancels the previous one first, so messages replace
 * each other instead of queueing. Static style fields use sentinel values (-1, or 0xFEFFFFFF for
 * colors) to mean "keep the system default". Only fields changed from their sentinel are applied
 * to the new toast.
 */
package com.daltano.ecar.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class ToastUtils {
    /**
     * Posting to the main looper lets show() be called from any thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static int gravity = -1;
    private static int xOffset = -1;
    private static int yOffset = -1;
    private static int backgroundColor = 0xFEFFFFFF;
    private static int backgroundResId = -1;
    private static int textColor = 0xFEFFFFFF;
    private static int textSize = -1;
    /**
     * A weak reference lets a toast that has finished be collected even though the class is
     * static.
     */
    private static WeakReference<Toast> lastToast;

    public static void show(@NonNull CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void cancel() {
        if (lastToast == null) return;
        Toast toast = lastToast.get();
        if (toast == null) return;
        toast.cancel();
        // Clearing the reference makes a second cancel() a no-op.
        lastToast = null;
    }

    private static void showToast(final CharSequence text, final int duration) {
        handler.post(() -> {
            // Cancelling inside the posted task keeps it ordered with the new show on the main
            // thread.
            cancel();
            final Toast toast = Toast.makeText(TopActivityHolder.getTopContext(), text, duration);
            lastToast = new WeakReference<>(toast);
            // a text toast has no view when the system draws it (target SDK 30+, and under Robolectric)
            @SuppressWarnings("ConstantConditions")
            final TextView tvMessage = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            if (textColor != 0xFEFFFFFF) /* Change text color */
                tvMessage.setTextColor(textColor);
            if (textSize != -1) /* Change text size */
                tvMessage.setTextSize(textSize);
            // If any of the three differs from -1, all three are passed to setGravity, including
            // any still at -1.
            if (gravity != -1 ||
                    xOffset != -1 || yOffset != -1) /* Change offset */
                toast.setGravity(gravity, xOffset, yOffset);
            applyBackground(toast, tvMessage);
            toast.show();
        });
    }

    /**
     * Change background
     *
     * @param toast   the toast
     * @param message the message view
     */
    private static void applyBackground(Toast toast, TextView message) {
        // A background resource takes priority over a color. SRC_IN tinting keeps the drawable's
        // shape and alpha but replaces its color.
        final View toastView = toast.getView();
        if (backgroundResId != -1) { /* Change background resource */
            toastView.setBackgroundResource(backgroundResId);
            message.setBackgroundColor(Color.TRANSPARENT);
        } else if (backgroundColor != 0xFEFFFFFF) {
            /* Change background color */
            Drawable toastDrawable = toastView.getBackground();
            final Drawable messageDrawable = message.getBackground();
            // When both the toast view and the message have backgrounds, only the outer one is
            // tinted and the message is cleared, so one colored layer shows. With neither present,
            // the plain color is set on the toast view.
            if (toastDrawable != null) {
                if (messageDrawable != null) {
                    toastDrawable.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                    message.setBackgroundColor(Color.TRANSPARENT);
                } else toastDrawable.setColorFilter(
                        new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (messageDrawable != null) {
                messageDrawable.setColorFilter(
                        new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else toastView.setBackgroundColor(backgroundColor);
        }
    }

}
