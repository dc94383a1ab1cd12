/*
 * Renamed kotlin-stdlib marker kotlin.jvm.internal.markers.KMappedMarker (a read-only Kotlin
 * collection type seen from Java).
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ti0 extends KMappedMarker {
}
