/*
 * Renamed kotlin-stdlib EmptyList (CollectionsKt.emptyList()) read from Java.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyItems {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
