/*
 * Renamed kotlin-stdlib property type (kotlin.reflect.KProperty): the element type of a class's
 * array of delegated-property references.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface PropertyRef extends KProperty<Object> {
}
