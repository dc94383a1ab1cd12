/*
 * Stand-in for animation-core's Transition.DeferredAnimation.DeferredAnimationData: its
 * animation, transitionSpec (f) and targetValueByState (g); b (updateAnimationStates)
 * sets the animation's value for the segment's owner state (plain).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class DeferredAnimationData {
    public final Object owner;
    public final TransitionAnimationState animation;
    public Function1 f;
    public Function1 g;

    public DeferredAnimationData(Object owner, TransitionAnimationState animation, Function1 spec, Function1 valueOf) {
        this.owner = owner;
        this.animation = animation;
        this.f = spec;
        this.g = valueOf;
    }

    public void b(Object segment) {
        animation.value = g.invoke(animation.transition.c());
    }
}
