/*
 * Stand-in for animation-core's Transition.TransitionAnimationState: the
 * transition, the start value, its animation vector and converter, kept as data.
 */
package unnamed;

public class TransitionAnimationState {
    public final Transition transition;
    public Object value;
    public final Object velocityVector;
    public final nz1 converter;

    public TransitionAnimationState(Transition transition, Object initialValue, Object vector, nz1 converter) {
        this.transition = transition;
        this.value = initialValue;
        this.velocityVector = vector;
        this.converter = converter;
    }
}
