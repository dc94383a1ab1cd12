/*
 * Stand-in for animation-core's Transition.DeferredAnimation.DeferredAnimationData under its short
 * name: its animation, transitionSpec (f) and targetValueByState (g); b (updateAnimationStates)
 * sets the animation's value for the segment's owner state (plain).
 */
package unnamed;

public class sx1 {
    public final Object owner;
    public final vx1 animation;
    public b80 f;
    public b80 g;

    public sx1(Object owner, vx1 animation, b80 spec, b80 valueOf) {
        this.owner = owner;
        this.animation = animation;
        this.f = spec;
        this.g = valueOf;
    }

    public void b(Object segment) {
        animation.value = g.h(animation.transition.c());
    }
}
