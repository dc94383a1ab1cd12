/*
 * Stand-in for the default detectDarkMode lambda of androidx.activity's SystemBarStyle.auto: the
 * UI is dark when the night bits of the resources' uiMode say UI_MODE_NIGHT_YES. The kind byte of
 * the merged lambda class is kept; MainActivity only uses kind 1.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class DarkModeCheck implements Function1<Resources, Boolean> {
    public final byte kind;

    public DarkModeCheck(byte kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
