/*
 * Wraps one private SharedPreferences file and reads ints and booleans with caller-supplied
 * defaults. putInt2 and putBoolean2 write through apply(), which updates the in-memory values at
 * once and saves to disk in the background.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences prefs;

    public PrefsStore(Context context){
        prefs = context.getSharedPreferences(
                "rsl_preferences", context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultVal){
        return prefs.getInt(key, defaultVal);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return prefs.getBoolean(key, defaultVal);
    }

    public void putInt2(String key, int val){
        prefs.edit().putInt(key, val).apply();
    }

    public void putBoolean2(String key, boolean val) {
        prefs.edit().putBoolean(key, val).apply();
    }
}
