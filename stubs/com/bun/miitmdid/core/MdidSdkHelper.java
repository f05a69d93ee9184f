// Stand-in for the MSA OAID SDK (a device service): answers with ids derived from the device's ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    // Answers at once; 0 means the request was taken
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceIds ids = new DeviceIds(androidId, context.getPackageName());
        listener.OnSupport(ids.isSupported(), ids);
        return 0;
    }

    // OAID is the device id; VAID is tied to the device maker, AAID to the app
    private static class DeviceIds implements IdSupplier {

        private final String androidId;
        private final String packageName;

        DeviceIds(String androidId, String packageName) {
            this.androidId = androidId == null ? "" : androidId;
            this.packageName = packageName;
        }

        @Override
        public boolean isSupported() {
            return !TextUtils.isEmpty(androidId);
        }

        @Override
        public String getOAID() {
            return androidId;
        }

        @Override
        public String getVAID() {
            return derive(Build.MANUFACTURER);
        }

        @Override
        public String getAAID() {
            return derive(packageName);
        }

        private String derive(String scope) {
            if (!isSupported()) {
                return "";
            }
            return UUID.nameUUIDFromBytes((androidId + ":" + scope).getBytes(StandardCharsets.UTF_8)).toString();
        }
    }
}
