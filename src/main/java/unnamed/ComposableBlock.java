/*
 * Renamed androidx.compose.runtime.internal.ComposableLambdaImpl: a restartable composable lambda
 * under a fixed key. It delegates to the real ComposableLambdaImpl; the wrapped body (a Function2
 * taking (composer, changed) or a Function3 taking (param, composer, changed)) is called with the
 * ComposeContext of the real composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class ComposableBlock implements Lambda2, Function3<Object, Object, Object, Object> {
    public final ComposableLambdaImpl lambda;

    public ComposableBlock(int key, boolean tracked, Object block) {
        this.lambda = new ComposableLambdaImpl(key, tracked, new Body(block));
    }

    /** Replaces the body; the real lambda invalidates the groups that called it. */
    public final void update(Object block) {
        lambda.update(new Body(block));
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return lambda.invoke(ComposeContext.of(composer), ((Number) changed).intValue());
    }

    @Override
    public final Object invoke(Object param, Object composer, Object changed) {
        return lambda.invoke(param, ComposeContext.of(composer), ((Number) changed).intValue());
    }

    /** The body as the real lambda calls it; equal bodies wrap the same block. */
    private static final class Body implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
        private final Object block;

        Body(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            return ((Function2) block).invoke(ComposeContext.of(composer), changed);
        }

        @Override
        public Object invoke(Object param, Object composer, Object changed) {
            return ((Function3) block).invoke(param, ComposeContext.of(composer), changed);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Body && ((Body) other).block == block;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(block);
        }
    }
}
