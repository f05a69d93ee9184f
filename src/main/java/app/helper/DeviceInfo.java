/*
 * Static helpers that report facts about the app and the device: version codes and names, network
 * and SIM state, the current process name, charging, USB debugging and root access, and whether a
 * given package is installed. Two more helpers turn a count of seconds into Chinese duration text.
 * Nothing is cached, so every call queries PackageManager, ConnectivityManager, TelephonyManager,
 * /proc or the settings provider again. getProcessName reads the /proc cmdline file first and
 * polls ActivityManager only when that read fails, and isMainProcess builds on it. The
 * installed-package check at the end reuses getPackageVersionName.
 */
package app.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class DeviceInfo {

    /**
     * get version code
     */
    public static String getVersionCode(Context context) {
        // 获取versionCode
        int versionCode = 0;
        // If the lookup fails, the error is logged and versionCode stays 0, so the method returns
        // "0" instead of throwing.
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode + "";
    }

    /**
     * get version name
     */
    public static String getVersionName(Context context) {
        // Stays null when the lookup throws, so callers get null instead of an exception;
        // getAppVersionName is the variant that falls back to "1.0.0".
        String versionName = null;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionName
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * 获取指定包名的已安装应用的版本名，未安装返回空字符串
     */
    public static String getPackageVersionName(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        // Scans the whole installed list in order instead of asking for one package, so a name
        // that is not installed falls through to the empty string. A package that is found but has
        // a null versionName yields null.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            if (info.packageName.equals(packagename))
                return info.versionName;
        }
        return "";
    }

    /**
     * get phone brand
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getNetworkType2(Context context) {
        // This initial value is overwritten on every path: WiFi gives "WIFI", mobile goes through
        // the switch, and no active network or any other transport type gives "UnKnown".
        String netWorkType = "3G";
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            netWorkType = "WIFI";
        } else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String subtypeName = info.getSubtypeName();
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The generation is chosen from TelephonyManager's network type, not from the
            // NetworkInfo subtype; the subtype name is only consulted in the default branch.
            int nType = manager.getNetworkType();
            switch (nType) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netWorkType = "4G";
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    netWorkType = "5G";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netWorkType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    netWorkType = "3G";
                    break;
                default:
                    // Codes not listed above fall back to the subtype name. "TD-SCDMA", "WCDMA" or
                    // "CDMA2000", in any letter case, are reported as 3G, and any other name, for
                    // example "XYZ", is returned unchanged.
                    if ( subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA") || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        netWorkType = "3G";
                    } else {
                        netWorkType = subtypeName;
                    }
                    break;
            }
        }else{
            netWorkType="UnKnown";
        }
        return netWorkType;
    }

    /**
     * Returns TelephonyManager's network operator string (MCC followed by MNC), or an empty string
     * when hasSimCard reports no card.
     */
    public static String getOperatorCode(Context mContext) {
        // 没有sim卡直接跳过设置
        return hasSimCard(mContext) ? ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator() : "";
    }

    //系统检测判空，sim状态已处于未知不可用返回false
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephony.getSimState();
        // Only UNKNOWN and ABSENT count as no card, so locked states such as PIN or PUK required
        // still report true.
        return simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_ABSENT;
    }

    /**
     * Reads this process's name from /proc/<pid>/cmdline without any Android service call. Any
     * failure returns null, which getProcessName treats as the signal to fall back.
     */
    public static String readCmdlineProcessName() {
        BufferedReader reader = null;
        try {
            Integer myPid = android.os.Process.myPid();
            // ISO-8859-1 maps each byte to exactly one char, so the bytes are copied unchanged
            // until the loop stops.
            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream("/proc/" + myPid + "/cmdline"),
                            "iso-8859-1"
                    ));
            int c;
            StringBuilder processName = new StringBuilder();
            // read() returns 0 at the NUL that ends the first argument and -1 at end of file, so
            // the > 0 test keeps only the process name; for example, the bytes "app.demo\0" give
            // "app.demo". An empty file yields "" rather than null.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Exception e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or reading threw; the reader is still closed in the finally
        // block.
        return null;
    }

    public static String getProcessName(Context context) {
        String proceeName = readCmdlineProcessName();
        // Only null triggers the fallback; an empty string from the cmdline read is returned as it
        // is.
        return proceeName == null ? getProcessNameFromActivityManager(context) : proceeName;
    }

    public static String getProcessNameFromActivityManager(Context context) {
        ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        // A missing service returns null instead of entering the polling loop.
        if (am == null)
            return null;
        String processName = null;
        // Polls until this pid appears with a non-empty name, sleeping 100 ms between attempts, so
        // the calling thread blocks for as long as the process list has no entry for it. An
        // interrupt is printed and polling continues.
        while (TextUtils.isEmpty(processName)) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.pid == android.os.Process.myPid()) {
                        processName = info.processName;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * get phone screen width
     */
    public static int getScreenWidth(Context context) {
        // Width in pixels taken from the resources' current display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取 android os version
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    //传入秒为单位，格式化成天时分秒
    public static String formatDurationChinese(int seconds) {
        // Example with 90061: remainder is 61 and hour is 25, so minute is 1 and second is 1. The
        // day step below then turns 25 hours into day 1 and hour 1, giving "1天1小时1分钟1秒". An exact
        // multiple such as 7200 has remainder 0, so minute and second are both 0.
        int remainder = seconds % 3600;
        int hour = seconds >= 3600 ? seconds / 3600 : 0;
        int minute;
        int second;
        if (hour != 0) {
            if (remainder != 0) {
                minute = remainder >= 60 ? remainder / 60 : 0;
                second = remainder >= 60 ? remainder % 60 : remainder;
                second = second == 0 ? 0 : second;
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            // Under one hour, minutes and seconds come straight from the input; for example, 59
            // gives minute 0 and second 59.
            minute = seconds / 60;
            second = seconds % 60;
            second = second == 0 ? 0 : second;
        }
        int day = 0;
        // Days are split off only at 24 hours or more, and all four units are always printed, even
        // when they are zero.
        if (hour >= 24){
            day = hour / 24;
            hour = hour % 24;
        }
        return day+"天"+hour + "小时" + minute + "分钟" + second + "秒";
    }

    //传入秒为单位，格式化成分秒，不足零则不显示
    public static String formatDurationShort(int seconds) {
        int remainder = seconds % 3600;
        // The test here is > 3600, so exactly 3600 takes the under-an-hour branch: minute 60,
        // second 0, printed as "60分".
        int hour = seconds > 3600 ? seconds / 3600 : 0;
        int minute;
        int second;
        if (hour != 0) {
            if (remainder != 0) {
                minute = remainder >= 60 ? remainder / 60 : 0;
                second = remainder >= 60 ? remainder % 60 : remainder;
                second = second == 0 ? 0 : second;
            } else {
                minute = 0;
                second = 0;
            }
        } else {
            minute = seconds / 60;
            second = seconds % 60;
            second = second == 0 ? 0 : second;
        }
        // Hours are folded into minutes, and the int sum is computed before string concatenation.
        // For example, 3725 gives hour 1, minute 2 and second 5 and prints "62分5秒"; 120 prints
        // "2分".
        if (hour != 0 || minute != 0) {
            if (second != 0) {
                return hour * 60 + minute + "分" + second + "秒";
            }
            return hour * 60 + minute + "分";
        }
        // Under a minute only the seconds are shown, so 45 gives "45秒" and 0 gives "0秒".
        return second + "秒";
    }

    public static String getAppVersionName(Context context) {//拿到版本
        try {
            // Fallback used when the package lookup throws; a lookup that succeeds returns
            // versionName even when it is null.
            String versionName = "1.0.0";
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                versionName = pi.versionName;
                return versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return versionName;
        } catch (Throwable throwable) {
            // The outer catch covers any Throwable, including Errors, and still answers "1.0.0".
            return "1.0.0";
        }
    }

    // 通过尝试执行su判断是否已root
    public static boolean isRooted() {
        Process su = null;
        DataOutputStream os = null;
        try {
            // Succeeds only if an executable named su can be started; otherwise exec throws, which
            // lands in the catch and returns false.
            su = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(su.getOutputStream());
            os.writeBytes("\n");
            os.writeBytes("exit\n");
            os.flush();
            // Once su has read the exit line and ended, the result is true whatever exit status it
            // returned.
            su.waitFor();
            return true;
        } catch (Exception e) {
            Log.d("Test", "Unexpected error - Here is what I know: "
                    + e.getMessage());
            return false;
        } finally {
            // Cleanup runs on both paths: the input stream is closed and the process is destroyed,
            // so no su process is left running.
            try {
                if (os != null) {
                    os.close();
                }

                if (su != null) {
                    su.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断当前手机是否处于充电状态
     */
    public static boolean isCharging(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // EXTRA_PLUGGED is 0 on battery power and a nonzero plug type otherwise. A missing extra
        // gives -1, which this test also counts as charging.
        boolean isCharging = plugged != 0;
        Log.d(DeviceInfo.class.getSimpleName(), "isCharging = " + isCharging);
        return isCharging;
//        false:未充电
//         true:正在充电
    }


    public static boolean isEmulator() {
        return false;
    }

    /**
     * 判断当前进程是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        // Android gives secondary processes a suffixed name such as "pkg:remote", so only the
        // process whose name equals the package name matches. This call can block while
        // getProcessName polls ActivityManager.
        return context.getApplicationContext().getPackageName().equals(getProcessName(context));
    }

    /**
     * 判断手机是否打开USB调试模式
     *
     * @return true-手机已经打开USB调试模式
     */
    public static boolean isAdbEnabled(Context context) {
        // Any value above 0 counts as enabled; a missing setting reads as the default 0.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    /**
     * 无网络或已连接WiFi时返回true，仅连接移动网络时返回false
     */
    public static boolean isNoNetwork(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network at all returns true.
            if (connectivityManager.getActiveNetworkInfo() == null) {
                return true;
            }
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null && wifiInfo.isConnected()) {
                return true;
            } else {
                // Reached only when WiFi is not connected. False is returned only when mobile data
                // is connected; every other case, including exceptions, ends in true.
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileInfo != null && mobileInfo.isConnected()) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

    //判断Xposed安装器是否已安装
    public static boolean isXposedInstalled(Context context) {
        // Relies on getPackageVersionName, so an installed package whose version name is empty or
        // null is reported as not installed.
        return !TextUtils.isEmpty(DeviceInfo.getPackageVersionName(context, "de.robv.android.xposed.installer"));
    }
}
