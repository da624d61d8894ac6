/*
 * Keeps the SDK's persisted values in one private SharedPreferences file, reached through a lazily
 * created singleton. Each setter writes with apply(), which updates memory at once and writes to
 * disk in the background, so a getter called right after sees the new value. Getters fall back to
 * null, 0 or false when nothing is stored.
 */
package com.quaroria.sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The SDK's persisted state (oaid, channel, identity, session times, launch report), in one
 * SharedPreferences file of the application.
 */
public class PreferenceStore {
    private static final String NAME = "quaroria_sdk";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_OAID_AVAILABLE = "oaid_available";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_SESSION_START = "session_start";
    private static final String KEY_INTERVAL = "interval";
    private static final String KEY_REPORTED = "reported";
    private static final String KEY_LAST_STOP_TIME = "last_stop_time";

    /**
     * Marked volatile so that, with the double-checked lock below, other threads see a fully built
     * instance.
     */
    private static volatile PreferenceStore instance;

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // The application context is stored, so the singleton keeps no activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the context of the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    public String getOaid() {
        return preferences.getString(KEY_OAID, null);
    }

    public void setOaid(String oaid) {
        preferences.edit().putString(KEY_OAID, oaid).apply();
    }

    public void setOaidAvailable(boolean available) {
        preferences.edit().putBoolean(KEY_OAID_AVAILABLE, available).apply();
    }

    public String getChannel() {
        return preferences.getString(KEY_CHANNEL, null);
    }

    public void setChannel(String channel) {
        preferences.edit().putString(KEY_CHANNEL, channel).apply();
    }

    /**
     * An identity is pending until the server has given one.
     */
    public boolean isIdentityPending() {
        // An empty stored string counts as pending, just as a missing one does.
        return TextUtils.isEmpty(preferences.getString(KEY_IDENTITY, null));
    }

    public void setIdentity(String identity) {
        preferences.edit().putString(KEY_IDENTITY, identity).apply();
    }

    public long getSessionStart() {
        return preferences.getLong(KEY_SESSION_START, 0);
    }

    public void setSessionStart(long sessionStart) {
        preferences.edit().putLong(KEY_SESSION_START, sessionStart).apply();
    }

    /**
     * The session report interval in ms; 0 (nothing stored) turns the session report off.
     */
    public long getInterval() {
        return preferences.getLong(KEY_INTERVAL, 0);
    }

    /**
     * The launch is reported once per installation.
     */
    public void markLaunched() {
        // Sets the flag that isReported reads; nothing here clears it again.
        preferences.edit().putBoolean(KEY_REPORTED, true).apply();
    }

    public boolean isReported() {
        return preferences.getBoolean(KEY_REPORTED, false);
    }

    public void setLastStopTime(long lastStopTime) {
        preferences.edit().putLong(KEY_LAST_STOP_TIME, lastStopTime).apply();
    }
}
