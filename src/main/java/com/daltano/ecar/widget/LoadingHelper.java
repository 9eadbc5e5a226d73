/*
 * Shows and hides one shared, non-cancelable loading dialog kept in a static field. showLoading
 * builds a new dialog only when none is showing, so repeated calls while one is up change nothing,
 * and dismissLoading cancels it. The Back key dismisses the dialog and notifies the optional
 * listener.
 */
package com.daltano.ecar.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

/**
 * @功能：加载Loading框
 */
public class LoadingHelper {

    public interface BackListener {
        void onBack();
    }

    private static LoadingDialog dialog;

    public static void showLoading(Context context, String message, final BackListener listener) {
        try {
            if (dialog == null || !dialog.isShowing()) {
                dialog = LoadingDialog.create(context);
                // An empty or null message leaves the layout's default text in place.
                if (!TextUtils.isEmpty(message)) {
                    dialog.setMessage(message);
                }
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            LoadingHelper.dialog.dismiss();
                            if (listener != null) {
                                listener.onBack();
                            }
                        }
                        // Returning false lets the key event continue, but setCancelable(false)
                        // keeps the dialog itself from closing on Back; only the dismiss above
                        // closes it.
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
