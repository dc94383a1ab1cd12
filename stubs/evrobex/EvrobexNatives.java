/*
 * Stand-in for the native side of the gomobile package evrobex (the Outline SDK's platform errors
 * in the app's native library, which can't be had here): the error objects the bindings reach by
 * refnum, kept in a map as the Go side would keep them. It also hands out the refnums of the
 * other stand-in natives (outline.OutlineNatives), so every native object has its own number.
 */
package evrobex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class EvrobexNatives {
    private static final AtomicInteger NEXT_REFNUM = new AtomicInteger(1);
    private static final Map<Integer, String> MESSAGES = new ConcurrentHashMap<>();

    private EvrobexNatives() {}

    /** The package's native set-up; nothing to set up here. */
    public static void init() {}

    /** A fresh refnum for a native object. */
    public static int nextRefnum() {
        return NEXT_REFNUM.getAndIncrement();
    }

    /** A new native error with this message, wrapped as the bindings wrap one. */
    public static PlatformError newError(String message) {
        int refnum = nextRefnum();
        MESSAGES.put(refnum, message);
        return new PlatformError(refnum);
    }

    /** PlatformError.getMessage. */
    public static String getMessage(int refnum) {
        return MESSAGES.get(refnum);
    }
}
