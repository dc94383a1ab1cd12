/*
 * Renamed kotlin-stdlib EmptySet (SetsKt.emptySet()) read from Java.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class EmptySets {
    public static final Set INSTANCE = SetsKt.emptySet();
}
