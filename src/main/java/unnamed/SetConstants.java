/*
 * Renamed kotlin-stdlib EmptySet (SetsKt.emptySet()) read from Java.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SetConstants {
    public static final Set EMPTY_SET = SetsKt.emptySet();
}
