/*
 * Renamed androidx.compose.runtime.Composer.Empty as the obfuscated files read it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class bp {
    public static final Object a = Composer.Companion.getEmpty();
}
