/*
 * Every public method forwards to println with a fixed priority: log, d and debug use DEBUG; info
 * and logWithTag use INFO; warn uses WARN; e, error and logError use ERROR. The one-argument log
 * and error use DEFAULT_TAG.
 */
package app.helper;

import android.util.Log;

/**
 * The app's log helper over android.util.Log; every name callers use forwards to println.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "QYAD";

    private Logger() {
    }

    public static void println(int priority, String tag, String msg) {
        // A null tag falls back to DEFAULT_TAG, and String.valueOf turns a null msg into the text
        // "null", so neither null reaches Log.println.
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        println(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        println(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void logError(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }
}
