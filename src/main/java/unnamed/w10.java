/*
 * Renamed kotlin-stdlib EmptyList (CollectionsKt.emptyList()) read from Java.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class w10 {
    public static final List e = CollectionsKt.emptyList();
}
