package com.belriria.animix.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells HarmonyOS from Android, and reads the HarmonyOS platform version.
 */
public class OsUtil {

    /**
     * HarmonyOS reports its brand through com.huawei.system.BuildEx.getOsBrand(); Android has no
     * such class.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildEx.getMethod("getOsBrand");
            Object brand = getOsBrand.invoke(buildEx);
            return brand != null && "harmony".equalsIgnoreCase(brand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The system property hw_sc.build.platform.version, e.g. "2.0.0"; "" when it is not set.
     */
    public static String getPlatformVersion() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object version = get.invoke(systemProperties, "hw_sc.build.platform.version");
            return version == null || TextUtils.isEmpty(version.toString()) ? "" : version.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
