/*
 * Stand-in for androidx.compose.ui.input.key.Key (Key.Companion's keys, packed like
 * LambdaUtils.keyOf: the Android key code in the high 32 bits) and Key equality.
 */
package unnamed;

public final class KeyCodes {
    public static final int companionMarker = 0;
    public static final long dpadCenter = 23L << 32;
    public static final long enter = 66L << 32;
    public static final long numpadEnter = 160L << 32;
    public static final long space = 62L << 32;

    public static boolean matches(long key, long other) {
        return key == other;
    }
}
