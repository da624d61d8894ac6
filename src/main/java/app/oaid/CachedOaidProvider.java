/*
 * Gets an OAID from CachedOaidSdk, initializing that SDK once per provider instance on the first
 * call with a non-null context. Support is checked on every call, and null is returned when the
 * device is unsupported or no context is given.
 */
package app.oaid;

import android.content.Context;

import cachedoaid.CachedOaidSdk;
import logging.Logger;
import oaidapi.OaidProvider;

public class CachedOaidProvider implements OaidProvider {

    public boolean initialized = false;

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        if (!initialized) {
            CachedOaidSdk.init(context);
            initialized = true;
        }
        boolean supported = CachedOaidSdk.isSupported();
        Logger.log("getOAID", "isSupported", supported);
        return supported ? CachedOaidSdk.getOaid(context) : null;
    }
}
