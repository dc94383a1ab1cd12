/*
 * The subscription screen's navigation icon (kind 9, the only kind built), called with (composer,
 * changed): the close icon, clickable, running the captured action (onBack).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2<Object, Object, Object> {
    public final Action action;
    public final byte kind;

    public ActionContent(Action action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        int flags = ((Number) changed).intValue();
        if (c.shouldExecute(flags & 1, (flags & 3) != 2)) {
            UiModifier button = SubscriptionComposablesKt.clickable(SizeModifiers.size(EmptyUiModifier.INSTANCE, 48.0F), false, null, action, 3);
            IconComposables.icon(SubscriptionComposablesKt.getCloseIcon(), "Close", button, 0L, c, 48, 8);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
