/*
 * Stand-in for androidx.compose.animation.core.Animatable, kept as data (no animation runs).
 */
package unnamed;

public final class AnimatableValue {
    public Object value;
    public final Object converter;
    public final Object visibilityThreshold;

    public AnimatableValue(Object initialValue, Object converter, Object visibilityThreshold, int defaults) {
        this.value = initialValue;
        this.converter = converter;
        this.visibilityThreshold = visibilityThreshold;
    }
}
