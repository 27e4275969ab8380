// Stand-in for the Androids library (not served): error lines to the Android log.
package cn.forward.androids.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
