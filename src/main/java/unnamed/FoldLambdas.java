/*
 * Fold operations over coroutine-context elements, one body per kind. Kind 6 tells whether a
 * context holds a CopyableThreadContextElement (withContext folds from false). Kind 25 is built
 * in SubscriptionComposablesKt's static init, but its body is not known.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class FoldLambdas implements Function2<Object, Object, Object> {
    public final byte kind;

    public FoldLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result, Object element) {
        if (kind == 6) {
            return (Boolean) result || element instanceof CopyableThreadContextElement;
        }
        throw new UnsupportedOperationException("FoldLambdas kind " + kind);
    }
}
