/*
 * Keeps one lazily built DeferredAnimationData in a mutable state, so every call to animate returns
 * the same object. Its start and target values come from valueOf applied to the transition's c(),
 * and its TransitionAnimationState is registered once in the transition's i list. Each call then
 * refreshes spec and valueOf and passes the transition's f() to b.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DeferredAnimation {
    public final Transition transition;
    public final nz1 typeConverter;
    public final ObservableState data;

    /**
     * The name argument is not stored.
     */
    public DeferredAnimation(Transition parent, nz1 converter, String name) {
        this.transition = parent;
        this.typeConverter = converter;
        data = StateFactory.mutableStateOf(null);
    }

    // Creates the stored data on first use; later calls only swap in the given functions.
    public final DeferredAnimationData animate(Function1 spec, Function1 valueOf) {
        ObservableState state = this.data;
        DeferredAnimationData value = (DeferredAnimationData) state.getValue();
        Transition parent = this.transition;
        if (value == null) {
            // valueOf is called twice on the same c() result: once for the start value and once
            // for the value converted through converter into a FloatTrack.
            Object initialValue = valueOf.invoke(parent.c());
            Object targetValue = valueOf.invoke(parent.c());
            nz1 converter = this.typeConverter;
            FloatTrack vector = (FloatTrack) converter.a.invoke(targetValue);
            vector.clear();
            TransitionAnimationState animation = new TransitionAnimationState(parent, initialValue, vector, converter);
            value = new DeferredAnimationData(this, animation, spec, valueOf);
            state.setValue(value);
            parent.i.add(animation);
        }
        value.g = valueOf;
        value.f = spec;
        value.b(parent.f());
        return value;
    }
}
