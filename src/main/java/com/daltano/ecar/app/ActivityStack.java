/*
 * Process-wide singleton list of activities; push appends, remove trims, and top gives the newest
 * still registered.
 */
package com.daltano.ecar.app;

import android.app.Activity;

import java.util.LinkedList;

/**
 * The live activities, in the order they were created.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();
    private final LinkedList<Activity> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * Drops the first matching entry; an activity never pushed leaves the list unchanged.
     */
    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The last pushed activity, or null when there is none. */
    public Activity top() {
        return activities.peekLast();
    }

    /**
     * Returns the live list itself, not a copy, so caller changes show in top.
     */
    public LinkedList<Activity> getActivities() {
        return activities;
    }
}
