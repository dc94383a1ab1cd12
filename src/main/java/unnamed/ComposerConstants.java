/*
 * Renamed androidx.compose.runtime.Composer.Empty: the value rememberedValue returns for a slot
 * never written.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposerConstants {
    public static final Object EMPTY = Composer.Companion.getEmpty();
}
