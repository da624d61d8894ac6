/*
 * Probes at runtime whether the EventBus Android components and an Android main looper are
 * available. Each probe answers false or null rather than throwing when they are absent.
 */
package u5;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public class b_2 {

    public static boolean a() {
        try {
            // Never runs; keeps the ClassNotFoundException handler legal.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Class<?> version = AndroidComponentsImpl.class;
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Builds AndroidComponentsImpl through its public no-argument constructor by reflection and
     * casts it to a_2. Any throwable, including a failed cast, yields null.
     */
    public static a_2 b() {
        try {
            Class<?> version = AndroidComponentsImpl.class;
            Constructor constructor = AndroidComponentsImpl.class.getConstructor();
            return (a_2) constructor.newInstance();
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Whether android.os.Looper can be loaded and has a main looper.
     */
    public static boolean c() {
        // Looks up getMainLooper reflectively and invokes it as a static method with a null
        // receiver. A missing class or method, or a failing invocation, gives false instead of an
        // error, which keeps this usable where the Android classes cannot be loaded.
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooperMethod = looperClass.getDeclaredMethod("getMainLooper");
            Object mainLooper = getMainLooperMethod.invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
            return false;
        }
    }
}
