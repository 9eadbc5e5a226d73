/*
 * Treats the last element of ActivityStack's list as the top and falls back to the Application
 * when that list is null or empty; an Application context cannot show dialogs.
 */
package com.daltano.ecar.utils;

import android.app.Activity;
import android.content.Context;

import com.daltano.ecar.app.ActivityStack;
import com.daltano.ecar.app.MyApplication;

import java.util.LinkedList;

/**
 * 当前最上层的Activity，没有时用Application
 */
public class TopActivityHolder {

    public static Context getTopContext() {
        LinkedList<Activity> activities = ActivityStack.getInstance().getActivities();
        if (activities == null || activities.isEmpty()) {
            return MyApplication.getInstance();
        }
        return activities.getLast();
    }
}
