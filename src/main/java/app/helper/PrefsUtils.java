/*
 * Typed getters and setters over one private SharedPreferences file, each pairing a fixed key with
 * a default and going through getPref or putPref. Both helpers choose the typed call from the
 * runtime type of the default or the value, so each key must be read with the type it was written
 * with; SharedPreferences throws ClassCastException otherwise. Every access takes its context from
 * AppRuntimeData, so AppRuntimeData.init must run first. Writes end in EditorCompat, which prefers
 * apply over commit.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {

    /**
     * Returns the empty string when no id was stored.
     */
    public static String getUserId() {
        return getPref(AppRuntimeData.getInstance().getContext(), "qy_sdk_app_user_id", "").toString();
    }

    public static void setUserId(String userId) {
        Logger.log("QYSPUtils", "userId -> " + userId);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_sdk_app_user_id", userId);
    }

    public static String getDeviceImei() {
        return getPref(AppRuntimeData.getInstance().getContext(), "qy_device_imei", "").toString();
    }

    public static void setDeviceImei(String deviceImei) {
        Logger.log("QYSPUtils", "setDeviceImei -> " + deviceImei);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_device_imei", deviceImei);
    }

    public static String getDeviceAndroidId() {
        return getPref(AppRuntimeData.getInstance().getContext(), "qy_device_androidid", "").toString();
    }

    public static void setDeviceAndroidId(String deviceAndroidId) {
        Logger.log("QYSPUtils", "setDeviceID -> " + deviceAndroidId);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_device_androidid", deviceAndroidId);
    }

    /**
     * Defaults to true, so an install that never called setFirstOpen reports a first open.
     */
    public static boolean isFirstOpen() {
        return (Boolean)getPref(AppRuntimeData.getInstance().getContext(), "qy_is_first", true);
    }

    public static void setFirstOpen(boolean isFirst) {
        Logger.log("QYSPUtils", "setFirstOpen isFirst -> " + isFirst);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_is_first", isFirst);
    }

    /**
     * Defaults to true when the key was never written.
     */
    public static boolean isShortcutAdded() {
        return (Boolean)getPref(AppRuntimeData.getInstance().getContext(), "qy_is_add_shortcut", true);
    }

    public static void setShortcutAdded(boolean isFirst) {
        Logger.log("QYSPUtils", "setFirstOpen isFirst -> " + isFirst);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_is_add_shortcut", isFirst);
    }

    public static boolean isFirstNotification() {
        return (Boolean)getPref(AppRuntimeData.getInstance().getContext(), "qy_is_first_notification", true);
    }

    public static void setFirstNotification(boolean isFirst) {
        Logger.log("QYSPUtils", "setFirstNotificatin isFirst -> " + isFirst);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_is_first_notification", isFirst);
    }


    /**
     * Defaults to false until setPointviewTips stores a value.
     */
    public static boolean isPointviewTips() {
        return (Boolean)getPref(AppRuntimeData.getInstance().getContext(), "ay_pointview_tips", false);
    }

    public static void setPointviewTips(boolean isShowEd) {
        Logger.log("QYSPUtils", "setPointviewTips isShowEd -> " + isShowEd);
        putPref(AppRuntimeData.getInstance().getContext(), "ay_pointview_tips", isShowEd);
    }

    /**
     * Defaults to true, while isCheckedPermission reads a separate key and defaults to false.
     */
    public static boolean isShowCheckedPermission() {
        return (Boolean)getPref(AppRuntimeData.getInstance().getContext(), "qy_is_show_checked_pernission", true);
    }

    public static void setShowCheckedPermission(boolean isFirst) {
        Logger.log("QYSPUtils", "setShowCheckedPermission isFirst -> " + isFirst);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_is_show_checked_pernission", isFirst);
    }

    public static boolean isCheckedPermission() {
        return (Boolean)getPref(AppRuntimeData.getInstance().getContext(), "qy_is_checked_pernission", false);
    }

    public static void setCheckedPermission(boolean isFirst) {
        Logger.log("QYSPUtils", "setFirstOpen isFirst -> " + isFirst);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_is_checked_pernission", isFirst);
    }

    /**
     * An empty string means nothing is stored, which AppRuntimeData.getLoginInfo turns into a null
     * login.
     */
    public static String getLoginData() {
        return getPref(AppRuntimeData.getInstance().getContext(), "qy_login_data", "").toString();
    }

    public static void setLoginData(String data) {
        Logger.log("QYSPUtils", "setLoginData -> " + data);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_login_data", data);
    }

    /**
     * Read by AppRuntimeData.getDoubleConfig; an empty string means no cached config.
     */
    public static String getDoubleConfig() {
        return getPref(AppRuntimeData.getInstance().getContext(), "qy_double_config", "").toString();
    }

    public static void setDoubleConfig(String data) {
        Logger.log("QYSPUtils", "setDoubleConfig -> " + data);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_double_config", data);
    }

    /**
     * An empty result makes loadBaseConfig leave baseConfig null and keep the field defaults.
     */
    public static String getBaseConfig() {
        return getPref(AppRuntimeData.getInstance().getContext(), "qy_base_config", "").toString();
    }

    /**
     * Written both when a new config arrives and after each incrementTodayDouble in
     * AppRuntimeData.
     */
    public static void setBaseConfig(String data) {
        Logger.log("QYSPUtils", "setBaseConfig -> " + data);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_base_config", data);
    }

    public static String getBdOutId() {
        return getPref(AppRuntimeData.getInstance().getContext(), "qy_baidu_out_id", "").toString();
    }

    public static void setBdOutId(String outId) {
        Logger.log("QYSPUtils", "setBdOutID -> " + outId);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_baidu_out_id", outId);
    }

    public static String getDeviceOaid() {
        return getPref(AppRuntimeData.getInstance().getContext(), "qy_device_oaid", "").toString();
    }

    public static void setDeviceOaid(String oaid) {
        Logger.log("QYSPUtils", "setDeviceOaid -> " + oaid);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_device_oaid", oaid);
    }


    public static boolean getCalendarAdd() {
        return (Boolean) getPref(AppRuntimeData.getInstance().getContext(), "ay_add_canclder", false);
    }

    public static void setCalendarAdd(boolean isAdd) {
        Logger.log("QYSPUtils", "setCalendarAdd isAdd -> " + isAdd);
        putPref(AppRuntimeData.getInstance().getContext(), "ay_add_canclder", isAdd);
    }

    /**
     * The value is stored with putLong, so the default must stay the Long literal 0L. An Integer
     * default would pick getInt for a long key and throw.
     */
    public static long getFirstOpenTime() {
        return (Long)getPref(AppRuntimeData.getInstance().getContext(), "qy_first_open_time", 0L);
    }

    public static void setFirstOpenTime(long timeStamp) {
        Logger.log("QYSPUtils", "setFirstOpenTime timeStamp -> " + timeStamp);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_first_open_time", timeStamp);
    }

    public static long getRedrainShowTime() {
        return (Long)getPref(AppRuntimeData.getInstance().getContext(), "qy_redrain_show_time", 0L);
    }

    public static void setRedrainShowTime(long timeStamp) {
        Logger.log("QYSPUtils", "setRedrainShowTime -> " + timeStamp);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_redrain_show_time", timeStamp);
    }

    /**
     * Stored and read as an int; returns 0 until setOpenDay runs.
     */
    public static int getOpenDay() {
        return (Integer)getPref(AppRuntimeData.getInstance().getContext(), "qy_open_day", 0);
    }

    public static void setOpenDay(int day) {
        Logger.log("QYSPUtils", "setOpenDay -> " + day);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_open_day", day);
    }

    public static void setTxVideoDay(int day) {
        Logger.log("QYSPUtils", "setTxVideoDay -> " + day);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_tx_video_day", day);
    }

    public static int getTxVideoDay() {
        return (Integer)getPref(AppRuntimeData.getInstance().getContext(), "qy_tx_video_day", 0);
    }

    /**
     * Stored as a long, so any reader must pass a Long default.
     */
    public static void setLastPermissionTime(long timeStamp) {
        Logger.log("QYSPUtils", "setLastPremissionTime timeStamp -> " + timeStamp);
        putPref(AppRuntimeData.getInstance().getContext(), "qy_last_premission_time", timeStamp);
    }

    /**
     * Read by AppRuntimeData.getTxTipList, which treats an empty string as no cached tips.
     */
    public static String getTxTipsData() {
        return getPref(AppRuntimeData.getInstance().getContext(), "qy_tx_tips_data", "").toString();
    }

    /**
     * Values of any type not listed are stored through toString and can only be read back as a
     * String. A null context makes the write do nothing.
     */
    public static void putPref(Context context, String key, Object object) {
        if (context == null) {
            return;
        }

        final SharedPreferences sp = context.getSharedPreferences(
                "qy_sdk_share_data", Context.MODE_PRIVATE);
        Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        // Saved asynchronously when apply exists, otherwise committed synchronously.
        EditorCompat.commitEditor(editor);
    }

    /**
     * The default's type picks the typed getter and is also the value returned for a missing key.
     * A default of an unlisted type, such as null, returns null, as does a null context.
     */
    public static Object getPref(Context context, String key, Object defaultObject) {
        if (context == null) {
            return null;
        }

        final SharedPreferences sp = context.getSharedPreferences(
                "qy_sdk_share_data", Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    // 分版本兼容 edit().apply
    public static class EditorCompat {
        /**
         * Looked up once by reflection when the class loads; null means the platform Editor has no
         * apply method.
         */
        public static final Method applyMethod = lookupApplyMethod();

        public static Method lookupApplyMethod() {
            try {
                return Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * apply updates memory at once and writes to disk in the background. Any reflection
         * failure falls through to commit, which writes synchronously. The early return keeps a
         * successful apply from also committing.
         */
        public static void commitEditor(Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
            editor.commit();
        }
    }
}
