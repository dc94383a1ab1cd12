/*
 * The text field's label slot as a composable body: calls the label, or skips when nothing
 * changed and the composer may skip.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WrappedContent implements Function2<Object, Object, Object> {
    public final ComposableBlock content;

    public WrappedContent(ComposableBlock content, byte kind) {
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext context = (ComposeContext) composer;
        if ((((Number) changed).intValue() & 3) == 2 && context.getSkipping()) {
            context.skipToGroupEnd();
        } else {
            content.invoke(context, 0);
        }
        return Unit.INSTANCE;
    }
}
