/*
 * Two-argument lambdas of the subscription screen, one body per kind. Kind 3 is the alignment of
 * the spaced arrangements (Arrangement.spacedBy): given the free size and the layout direction it
 * places the children at the start, offset 0. Kind 27 is the message dialog's title, called with
 * (composer, changed): the screen's title text.
 */
package unnamed;

import app.lanretix.strongikev2.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SharedLambdas extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final byte kind;

    public SharedLambdas(byte kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        if (kind == 3) {
            return 0;
        }
        ComposeContext c = (ComposeContext) first;
        int flags = ((Number) second).intValue();
        if (c.shouldExecute(flags & 1, (flags & 3) != 2)) {
            TextComposables.text(ResourceHelpers.stringResource(R.string.subscription_navigation_title, c), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    null, c, 0, 0, 262142);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
