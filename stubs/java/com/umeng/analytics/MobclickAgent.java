// Stand-in for Umeng analytics com.umeng.analytics.MobclickAgent. The served 7.5.4 jar needs Umeng's common
// SDK and reports to Umeng's servers; here page sessions are not reported anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
