package u5;

import t5.g_2;
import t5.h_2;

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

    public final g_2 a;
    public final h_2 b;

    public a_2(g_2 logger, h_2 mainThreadSupport) {
        this.a = logger;
        this.b = mainThreadSupport;
    }
}
