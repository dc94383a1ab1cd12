/*
 * Adapts stored arguments to the two-argument Function2 callback. Each call to invoke forwards
 * owner, callback set, scope, handler and options to ns0.a together with the supplied composer,
 * then returns j02.a.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetupInvoker implements Function2<Object, Object, Object> {
    public final int $changed;
    public final xz1 $handler;
    public final StateKey $options;
    public final cu0 $callbackSet;
    public final rk1 $scope;
    public final gm $owner;

    public SetupInvoker(gm owner, cu0 callbackSet, rk1 scope, xz1 handler, StateKey options, int changed) {
        this.$owner = owner;
        this.$callbackSet = callbackSet;
        this.$scope = scope;
        this.$handler = handler;
        this.$options = options;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignoredFlags) {
        // The composer must be an hp or the cast throws, and bit 0 of the changed flags is always
        // set before they go through updateChangedFlags.
        ns0.a(this.$owner, this.$callbackSet, this.$scope, this.$handler, this.$options, (hp) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
