package lib.common.core.util.device;

import android.content.Context;

import app.helper.PrefsUtils;

public class DeviceIdUtil {

    /** The IMEI stored in the app's prefs (PrefsUtils.setDeviceImei), or "" when none is stored. */
    public static String getImei(Context context) {
        return PrefsUtils.getDeviceImei();
    }
}
