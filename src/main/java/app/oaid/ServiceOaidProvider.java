/*
 * Returns the OAID from ServiceOaidSdk when it reports support for the given context, logging that
 * result on each call; a null context or an unsupported device gives null.
 */
package app.oaid;

import android.content.Context;

import logging.Logger;
import oaidapi.OaidProvider;
import serviceoaid.ServiceOaidSdk;

public class ServiceOaidProvider implements OaidProvider {

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean supported = ServiceOaidSdk.isSupported(context);
        Logger.log("getOAID", "isSupported", supported);
        return supported ? ServiceOaidSdk.getOaid(context) : null;
    }
}
