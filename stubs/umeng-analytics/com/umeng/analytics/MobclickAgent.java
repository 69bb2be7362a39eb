// Stand-in for Umeng analytics' page sessions: the served common 9.8.9 aar has class files without
// stack map frames, which the JVM's verifier refuses; nothing is reported here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
