/*
 * Supplies EventBus with main-thread support on Android: a thread counts as main when its looper
 * is the main looper, and main-thread events are posted through a HandlerPoster bound to that
 * looper.
 */
package u5;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

public class d_2 implements MainThreadSupport {

        @Override
        public boolean isMainThread() {
            return Looper.getMainLooper() == Looper.myLooper();
        }

        @Override
        public Poster createPoster(EventBus eventBus) {
            return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
        }
}
