/*
 * Renamed androidx.compose.runtime.FloatState: the float read. Not the real interface, whose
 * getValue() returns Float where MutableFloatState's returns Object.
 */
package unnamed;

public interface FloatState {
    float getFloatValue();
}
