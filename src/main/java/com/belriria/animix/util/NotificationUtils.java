package com.belriria.animix.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Clears this app's notifications, e.g. when the account signs out.
 */
public class NotificationUtils {

    public static void cancelAllNotifications(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }
}
