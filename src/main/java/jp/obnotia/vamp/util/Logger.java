/*
 * Logs everything under the one tag VAMP; String.valueOf turns a null message into the text null
 * before it reaches Log.
 */
package jp.obnotia.vamp.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "VAMP";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    /**
     * Logs the class, method and line that called it.
     */
    public static void trace() {
        // Index 0 is trace itself, so index 1 is its caller.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.d(TAG, caller.getClassName() + "#" + caller.getMethodName() + ":" + caller.getLineNumber());
    }
}
