package com.belriria.animix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belriria.animix.model.event.NetStateChangeEvent;
import com.belriria.animix.util.MainHandler;

import t5.c_2;

public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = NetStateChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            MainHandler.getInstance().removeCallbacks(netChangeTask);
            MainHandler.getInstance().postDelayed(netChangeTask,1300);
        }
    }

    private final Runnable netChangeTask = new Runnable() {
        @Override
        public void run() {
            c_2.c().l(new NetStateChangeEvent());
        }
    };
}
