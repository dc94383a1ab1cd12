/*
 * One installed app as the split-tunnel list shows it: package name, label and icon (null when the
 * icon couldn't be loaded). BackgroundLoader variant 5 builds them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class AppEntry {
    public final String packageName;
    public final String label;
    public final Drawable icon;

    public AppEntry(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }
}
