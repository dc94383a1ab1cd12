/*
 * Keeps one lazily built sx1 in the state created by ma0.A, so every call to a returns the same
 * object. Its start and target values come from valueOf applied to parent's c(), and its vx1 is
 * registered once in parent's i list. Each call then refreshes spec and valueOf and passes
 * parent's f() to b.
 */
package unnamed;

public final class tx1 {
    public final xx1 c;
    public final nz1 a;
    public final ObservableState b;

    /**
     * The name argument is not stored.
     */
    public tx1(xx1 parent, nz1 converter, String name) {
        this.c = parent;
        this.a = converter;
        b = StateFactory.mutableStateOf(null);
    }

    // Creates the stored data on first use; later calls only swap in the given functions.
    public final sx1 a(b80 spec, b80 valueOf) {
        ObservableState state = this.b;
        sx1 value = (sx1) state.getValue();
        xx1 parent = this.c;
        if (value == null) {
            // valueOf is called twice on the same c() result: once for the start value and once
            // for the value converted through converter into a ta.
            Object initialValue = valueOf.h(parent.c());
            Object targetValue = valueOf.h(parent.c());
            nz1 converter = this.a;
            FloatTrack vector = (FloatTrack) converter.a.h(targetValue);
            vector.clear();
            vx1 animation = new vx1(parent, initialValue, vector, converter);
            value = new sx1(this, animation, spec, valueOf);
            state.setValue(value);
            parent.i.add(animation);
        }
        value.g = valueOf;
        value.f = spec;
        value.b(parent.f());
        return value;
    }
}
