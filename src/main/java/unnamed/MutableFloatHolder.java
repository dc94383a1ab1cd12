/*
 * Renamed androidx.compose.runtime.MutableFloatState: the float write (see FloatState for why it
 * is not the real interface).
 */
package unnamed;

public interface MutableFloatHolder extends FloatState {
    void setFloatValue(float value);
}
