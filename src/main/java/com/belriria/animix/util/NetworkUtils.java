/*
 * Three names for one check, each returning utilcode's NetworkUtils.isConnected() at the moment of
 * the call.
 */
package com.belriria.animix.util;

import android.content.Context;

/**
 * Whether the device has a connected network.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }

    public static boolean isConnected(Context context) {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }
}
