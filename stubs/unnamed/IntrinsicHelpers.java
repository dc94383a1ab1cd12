/*
 * Stand-in for the material icon the encryption feature row shows (a merged icon getter; name
 * only, no path data).
 */
package unnamed;

import java.util.Collections;

public final class IntrinsicHelpers {
    private static VectorIcon encryptionIcon;

    public static VectorIcon encryptionIcon() {
        if (encryptionIcon == null) {
            encryptionIcon = new VectorIcon("Encryption", 24f, 24f, 24f, 24f, 0L, Collections.emptyList());
        }
        return encryptionIcon;
    }
}
