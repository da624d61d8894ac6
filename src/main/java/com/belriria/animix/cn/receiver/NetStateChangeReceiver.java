/*
 * Debounces connectivity broadcasts: each CONNECTIVITY_ACTION cancels any pending check and
 * schedules a new one 1300 ms later through HandlerUtils. A burst of changes therefore yields one
 * NetStateChangeEvent passed to EventBus, 1300 ms after the last broadcast. Other actions are
 * ignored.
 */
package com.belriria.animix.cn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belriria.animix.cn.model.event.NetStateChangeEvent;
import com.belriria.animix.cn.util.HandlerUtils;

import f5.EventBus;

public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = NetStateChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // This works because netChangeRunnable is one fixed instance per receiver, so
            // removeCallbacks finds the pending post.
            HandlerUtils.getInstance().removeCallbacks(netChangeRunnable);
            HandlerUtils.getInstance().postDelayed(netChangeRunnable, 1300);
        }
    }


    /**
     * 检测网络连接
     */
    private final Runnable netChangeRunnable = () -> {
        EventBus.c().k(new NetStateChangeEvent());
    };

}
