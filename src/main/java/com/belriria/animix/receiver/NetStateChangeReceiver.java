/*
 * Debounces connectivity-change broadcasts into a single NetStateChangeEvent posted on EventBus.
 * Each broadcast cancels the pending post and schedules a new one 1300 ms later, so broadcasts at
 * 0 ms and 500 ms yield one event at about 1800 ms.
 */
package com.belriria.animix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belriria.animix.model.event.NetStateChangeEvent;
import com.belriria.animix.util.MainHandler;

import org.greenrobot.eventbus.EventBus;

public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = NetStateChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            MainHandler.getInstance().removeCallbacks(netChangeTask);
            MainHandler.getInstance().postDelayed(netChangeTask,1300);
        }
    }

    /**
     * This single instance is what lets removeCallbacks find and cancel the earlier post.
     */
    private final Runnable netChangeTask = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new NetStateChangeEvent());
        }
    };
}
