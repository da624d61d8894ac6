/*
 * Gathers the values the SDK sends with requests: time, hardware addresses of wlan0 and eth0,
 * Android ID, manifest meta-data, foreground state, locale, screen size, OS and app versions,
 * operator, network type, model and time zone. It also builds query strings from a parameter map.
 * All methods are static and read fresh on each call; nothing is cached. Most of them catch
 * exceptions and return a fallback ("", "none" or null) instead of throwing.
 */
package com.quaroria.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Device, app and time values that the SDK sends with each request, and the query-string
 * helpers. Values that cannot be read come back empty.
 */
public class DeviceInfo {

    /**
     * Milliseconds since the epoch; getTime returns the same value as text.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long time) {
        // Builds a new formatter on each call, so calls from different threads share no formatter;
        // it uses the device's default time zone and a 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    public static String getTime() {
        return String.valueOf(currentTime());
    }

    public static String getMac(Context context) {
        // Returns the address of the wlan0 interface; the context argument is not used.
        return getHardwareAddress("wlan0");
    }

    public static String getSecondaryMac(Context context) {
        return getHardwareAddress("eth0");
    }

    private static String getHardwareAddress(String name) {
        try {
            // getByName gives null for an interface that does not exist, and getHardwareAddress
            // gives null when the address cannot be read; both cases return "".
            NetworkInterface networkInterface = NetworkInterface.getByName(name);
            if (networkInterface == null) {
                return "";
            }
            byte[] address = networkInterface.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Each byte becomes two upper-case hex digits joined by ':'; b & 0xff turns byte
                // -1 into 255, which prints as "FF".
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A meta-data value of the application in the manifest, or null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                return null;
            }
            Object value = info.metaData.get(key);
            // Values that are not strings are turned into text, e.g. an integer 5 in the manifest
            // returns "5".
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Finds this process in the running list by pid; only importance exactly FOREGROUND
            // counts, and a missing list or entry gives false.
            if (process.pid == Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * The url with the params appended as its query string.
     */
    public static String buildUrl(String url, Map<String, Object> params) {
        String query = toQueryString(params);
        if (query.isEmpty()) {
            return url;
        }
        // Picks the separator by whether the url already has a query: "/api" with {k: "v"} gives
        // "/api?k=v", and "/api?x=1" gives "/api?x=1&k=v".
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * URL-encoded key=value pairs joined by '&'; a null value is sent empty.
     */
    public static String toQueryString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        // Pairs follow the map's iteration order; URLEncoder form-encodes, so {"a b": null} gives
        // "a+b=".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Locale.toString joins language and country, e.g. "en_US".
        return locale == null ? "" : locale.toString();
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Reports the pixel size in the current orientation, width first, e.g. "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * The app's version code.
     */
    public static String getEdition(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns the integer versionCode as text.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns "" when there is no telephony service.
        return telephonyManager == null ? "" : telephonyManager.getNetworkOperatorName();
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Any connected network other than Wi-Fi, Ethernet included, is reported as "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getTimeZone() {
        // Returns the default zone's ID, e.g. "UTC".
        return TimeZone.getDefault().getID();
    }
}
