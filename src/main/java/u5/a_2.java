package u5;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

/**
 * Android-specific components, only created when a main looper is available.
 */
public abstract class a_2 {
    private static final a_2 c;

    static {
        // Resolved once at class load and null when no main looper exists, so b() may return null.
        c = b_2.c() ? b_2.b() : null;
    }

    /**
     * Whether an implementation was created.
     */
    public static boolean a() {
        return c != null;
    }

    public static a_2 b() {
        return c;
    }

    public final Logger a;
    public final MainThreadSupport b;

    public a_2(Logger logger, MainThreadSupport mainThreadSupport) {
        this.a = logger;
        this.b = mainThreadSupport;
    }
}
