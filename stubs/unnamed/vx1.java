/*
 * Stand-in for animation-core's Transition.TransitionAnimationState under its short name: the
 * transition, the start value, its animation vector and converter, kept as data.
 */
package unnamed;

public class vx1 {
    public final xx1 transition;
    public Object value;
    public final Object velocityVector;
    public final nz1 converter;

    public vx1(xx1 transition, Object initialValue, Object vector, nz1 converter) {
        this.transition = transition;
        this.value = initialValue;
        this.velocityVector = vector;
        this.converter = converter;
    }
}
