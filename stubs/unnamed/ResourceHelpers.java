/*
 * Stand-in for androidx.compose.ui.res.stringResource (read from the resources of the Context
 * the host provides as LocalContext), the sp extension (a TextUnit packed the way Compose packs
 * one: type sp in the high bits, the float value in the low 32) and the material icon the
 * servers feature row shows (name only).
 */
package unnamed;

import android.content.Context;

public final class ResourceHelpers {
    private static VectorIcon serversIcon;

    public static String stringResource(int id, ComposeContext composer) {
        return ((Context) composer.consume(AndroidLocals.LOCAL_CONTEXT)).getResources().getString(id);
    }

    public static String stringResourceFormat(int id, Object[] formatArgs, ComposeContext composer) {
        return ((Context) composer.consume(AndroidLocals.LOCAL_CONTEXT)).getResources().getString(id, formatArgs);
    }

    /** value.sp */
    public static long sp(int value) {
        return 0x100000000L | (Float.floatToRawIntBits((float) value) & 0xFFFFFFFFL);
    }

    /** The float value of a packed TextUnit. */
    public static float spValue(long textUnit) {
        return Float.intBitsToFloat((int) textUnit);
    }

    public static VectorIcon serversIcon() {
        if (serversIcon == null) {
            serversIcon = new VectorIcon("Servers", 24f, 24f, 24f, 24f, 0L, java.util.Collections.emptyList());
        }
        return serversIcon;
    }
}
