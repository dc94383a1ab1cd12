/*
 * Wraps a single Set, $childFiles, as a SetSource.
 */
package unnamed;

import java.util.Set;

public final class SetHolder implements SetSource {
    public final Set $childFiles;

    public SetHolder(Set $childFiles) {
        this.$childFiles = $childFiles;
    }
}
