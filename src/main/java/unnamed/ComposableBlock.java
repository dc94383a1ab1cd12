/*
 * Renamed androidx.compose.runtime.internal.ComposableLambdaImpl: a restartable composable lambda
 * under a fixed key. It delegates to the real ComposableLambdaImpl; the wrapped body (a Function2
 * taking (composer, changed) or a Function3 taking (param, composer, changed)) is called with the
 * ComposeContext of the real composer. Called with two arguments it calls a two-argument body,
 * with three a three-argument body.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;

public class ComposableBlock implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final ComposableLambdaImpl lambda;

    public ComposableBlock(int key, boolean tracked, Object block) {
        this.lambda = new ComposableLambdaImpl(key, tracked, body(block));
    }

    /** Replaces the body; the real lambda invalidates the groups that called it. */
    public final void update(Object block) {
        lambda.update(body(block));
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return lambda.invoke(ComposeContext.of(composer), ((Number) changed).intValue());
    }

    @Override
    public final Object invoke(Object param, Object composer, Object changed) {
        return lambda.invoke(param, ComposeContext.of(composer), ((Number) changed).intValue());
    }

    /**
     * The body as the real lambda calls it, wrapping block with the arity it has (the real lambda
     * checks it): two (composer, changed) unless block is only a three-argument function. Equal
     * bodies wrap the same block.
     */
    private static Object body(Object block) {
        boolean three = block instanceof Function3 && !(block instanceof Function2);
        if (block instanceof FunctionBase && block instanceof Function3) {
            three = ((FunctionBase) block).getArity() == 3;
        }
        return three ? new Body3(block) : new Body2(block);
    }

    private static final class Body2 implements Function2<Object, Object, Object> {
        private final Object block;

        Body2(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            return ((Function2) block).invoke(ComposeContext.of(composer), changed);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Body2 && ((Body2) other).block == block;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(block);
        }
    }

    private static final class Body3 implements Function3<Object, Object, Object, Object> {
        private final Object block;

        Body3(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object param, Object composer, Object changed) {
            return ((Function3) block).invoke(param, ComposeContext.of(composer), changed);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Body3 && ((Body3) other).block == block;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(block);
        }
    }
}
