/*
 * Whether the calling thread is the main thread, as utilcode's ThreadUtils reports it.
 */
package com.belriria.animix.util;

import com.blankj.utilcode.util.ThreadUtils;

public class ThreadUtil {

    public static boolean isMainThread() {
        return ThreadUtils.isMainThread();
    }
}
