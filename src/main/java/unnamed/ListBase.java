/*
 * Renamed kotlin-stdlib marker of a Kotlin MutableList implemented in Java
 * (kotlin.jvm.internal.markers.KMutableList).
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;

public interface ListBase extends KMutableList {
}
