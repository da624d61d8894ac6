package u5;

import android.os.Looper;

import t5.c_2;
import t5.f_2;
import t5.h_2;
import t5.l_2;

public class d_2 implements h_2 {

        @Override
        public boolean b() {
            // True only on the thread that owns the main looper.
            return Looper.getMainLooper() == Looper.myLooper();
        }

        @Override
        public l_2 a(c_2 eventBus) {
            return new f_2(eventBus, Looper.getMainLooper(), 10);
        }
}
