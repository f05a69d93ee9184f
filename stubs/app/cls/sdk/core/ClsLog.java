// Stand-in for the log-service producer SDK's ClsLog: its own logging over android.util.Log.
package app.cls.sdk.core;

import android.util.Log;

import java.util.Locale;

public class ClsLog {

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
