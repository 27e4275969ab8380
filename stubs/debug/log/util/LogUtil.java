// Stand-in for a debug log helper (not served): writes a value to the Android log.
package debug.log.util;

import android.util.Log;

public class LogUtil {
    public static void log(Object value) {
        Log.d("LogUtil", String.valueOf(value));
    }
}
