/*
 * Renamed androidx.core ContextCompat permission check as the Java files call it: the SDK's own
 * Context.checkSelfPermission (0 is PERMISSION_GRANTED, -1 PERMISSION_DENIED).
 */
package unnamed;

import android.content.Context;

public final class PermissionUtils {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /**
     * An unidentified single-content composable merged into this bucket, restarted by
     * ActionFunction's default mode. Nothing calls it; it emits nothing.
     */
    public static void show(ComposableBlock content, ComposeContext composer, int changed) {
    }
}
