/*
 * Renamed kotlin-stdlib EmptyList (CollectionsKt.emptyList()) read from Java.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ImmutableEmptyList {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
