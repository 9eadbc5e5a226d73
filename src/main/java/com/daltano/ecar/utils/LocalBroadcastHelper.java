/*
 * Process-wide wrapper around LocalBroadcastManager that registers receivers and sends in-app
 * broadcasts by action, optionally with url and token extras. One lazily created instance is
 * shared.
 */
package com.daltano.ecar.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内广播
 */
public class LocalBroadcastHelper {

    private static LocalBroadcastHelper instance;
    private final LocalBroadcastManager manager;

    private LocalBroadcastHelper(Context context) {
        // Uses the application context so the shared instance does not hold whichever Activity
        // asked first.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore their context
     * argument.
     */
    public static synchronized LocalBroadcastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastHelper(context);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public void sendBroadcast(String action) {
        manager.sendBroadcast(new Intent(action));
    }

    public void sendUrlBroadcast(String action, String url, String token) {
        Intent intent = new Intent(action);
        // Receivers read these under the keys url and token; either may be null.
        intent.putExtra("url", url);
        intent.putExtra("token", token);
        manager.sendBroadcast(intent);
    }
}
