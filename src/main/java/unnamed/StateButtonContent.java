/*
 * The message dialog's confirm button (kind 5, the only kind built), called with (composer,
 * changed): a TextButton labelled OK that clears the captured message state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateButtonContent implements Function2<Object, Object, Object> {
    public final ObservableState state;
    public final byte kind;

    public StateButtonContent(ObservableState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        int flags = ((Number) changed).intValue();
        if (c.shouldExecute(flags & 1, (flags & 3) != 2)) {
            Object onClick = c.rememberedValue();
            if (onClick == ComposerConstants.EMPTY) {
                onClick = new StateAction(state, (byte) 14);
                c.updateRememberedValue(onClick);
            }
            MiscUtils.textButton((Action) onClick, null, false, null, null, null, SubscriptionComposablesKt.composable963295716, c, 805306368, 510);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
