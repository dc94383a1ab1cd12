/*
 * Stand-in for the material icon the subscription header shows in its badge (a merged icon
 * getter; name only, no path data).
 */
package unnamed;

import java.util.Collections;

public final class HeaderIcons {
    private static VectorIcon headerIcon;

    public static VectorIcon headerIcon() {
        if (headerIcon == null) {
            headerIcon = new VectorIcon("Premium", 24f, 24f, 24f, 24f, 0L, Collections.emptyList());
        }
        return headerIcon;
    }
}
