/*
 * A centred loading dialog built from the myprogress layout with the CustomProgressDialog theme.
 * create replaces the static instance on each call, and setMessage writes into and returns that
 * most recently created instance, so the two are meant to be chained right after create.
 */
package com.daltano.ecar.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.daltano.ecar.R;

public class LoadingDialog extends Dialog {
    private static LoadingDialog instance = null;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.myprogress);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    public LoadingDialog setMessage(String message) {

        TextView messageView = instance.findViewById(R.id.id_tv_loadingmsg);
        if (messageView != null) {
            messageView.setText(message);
        }
        return instance;
    }

}
