// Stand-in for the Umeng common SDK's OAID callback (com.umeng.commonsdk.listener), which no
// registry here serves: receives the device's advertising id (OAID).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {

    void onGetOaid(String oaid);
}
