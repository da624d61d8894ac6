/*
 * Returns the OAID from StaticOaidSdk when it reports support, logging the result on each call; a
 * null context or no support gives null.
 */
package app.oaid;

import android.content.Context;

import logging.Logger;
import oaidapi.OaidProvider;
import staticoaid.StaticOaidSdk;

public class StaticOaidProvider implements OaidProvider {

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean supported = StaticOaidSdk.isSupported();
        Logger.log("getOAID", "isSupported", supported);
        return supported ? StaticOaidSdk.getOaid(context) : null;
    }
}
