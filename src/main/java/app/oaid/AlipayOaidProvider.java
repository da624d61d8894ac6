/*
 * Gets an OAID through an Alipay SDK helper, creating the helper and storing its support result
 * once per instance on the first call. Later calls reuse that flag, and a null context or an
 * unsupported device yields null.
 */
package app.oaid;

import android.content.Context;

import com.alipay.sdk.m.r0.b_2;

import logging.Logger;
import oaidapi.OaidProvider;

public class AlipayOaidProvider implements OaidProvider {

    public b_2 helper;
    public boolean initialized = false;
    public boolean supported = false;

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        if (!initialized) {
            helper = new b_2();
            supported = helper.a(context, null) == 1;
            initialized = true;
        }
        Logger.log("getOAID", "isSupported", supported);
        return supported && helper.h() ? helper.f() : null;
    }
}
