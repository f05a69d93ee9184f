// Stand-in for the voice-read SDK's ApkInfoUtils: MD5s of a downloaded APK and of an installed app's APK.
package com.meltara.speech.voicereadsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meltara.speech.voicereadsdk.b1.PrefKeys;

public class ApkInfoUtils {

    // Empty when the file is not a readable package
    public static String getApkMd5(Context context, String apkPath) {
        if (context.getPackageManager().getPackageArchiveInfo(apkPath, 0) == null) {
            return "";
        }
        return PrefKeys.fileMd5(apkPath);
    }

    public static String getInstalledMd5(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return PrefKeys.fileMd5(info.sourceDir);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
