/*
 * Keeps one search-history string in the private "e_car" preferences of the application instance,
 * with save, read (an empty string when nothing is stored) and remove.
 */
package com.daltano.ecar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltano.ecar.app.MyApplication;

public class SearchHistoryStore {
    public static SharedPreferences getPrefs() {
        return MyApplication.getInstance().getSharedPreferences("e_car", Context.MODE_PRIVATE);
    }

    public static void saveSearchHistory(String history) {
        // commit writes synchronously on the calling thread; its boolean result is ignored here.
        getPrefs().edit()
                .putString("search_history", history)
                .commit();
    }

    public static String getSearchHistory() {
        return getPrefs().getString("search_history", "");
    }

    public static boolean clearSearchHistory() {
        // Returns commit's result, so false means the removal was not persisted.
        return getPrefs().edit()
                .remove("search_history")
                .commit();
    }
}
