/*
 * Returns the OAID from DeviceOaidSdk when that SDK reports support, logging the support result on
 * each call; a null context or no support gives null.
 */
package app.oaid;

import android.content.Context;

import deviceoaid.DeviceOaidSdk;
import logging.Logger;
import oaidapi.OaidProvider;

public class DeviceOaidProvider implements OaidProvider {

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        boolean supported = DeviceOaidSdk.isSupported();
        Logger.log("getOAID", "isSupported", supported);
        return supported ? DeviceOaidSdk.getOaid(context) : null;
    }
}
