// Stand-in for a debug log helper (not served): writes a value to the Android log.
package app.debug.log;

import android.util.Log;

public class DebugLog {
    public static void log(Object value) {
        Log.d("DebugLog", String.valueOf(value));
    }
}
