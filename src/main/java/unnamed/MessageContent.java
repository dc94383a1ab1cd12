/*
 * The message dialog's text (kind 4, the only kind built): the captured message, called with
 * (composer, changed).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageContent implements Function2<Object, Object, Object> {
    public final String message;
    public final byte kind;

    public MessageContent(String message, byte kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The composer is cast directly, so whoever calls this must pass a ComposeContext.
        ComposeContext c = (ComposeContext) composer;
        int flags = ((Number) changed).intValue();
        // The message is drawn only when the composer must run this group. With changed 2, both
        // arguments are 0 and false, so it may skip and keep the text it drew before.
        if (c.shouldExecute(flags & 1, (flags & 3) != 2)) {
            TextComposables.text(message, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 262142);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
