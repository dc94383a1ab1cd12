/*
 * The subscription screen's composable singletons (content lambdas that capture nothing), one body
 * per kind. Kinds 2, 3, 8 and 9 are button contents (a Function3 taking the row scope, the
 * composer and the changed flags) showing their label: 2 the subscribe button, 3 the message
 * dialog's confirm button, 8 and 9 SubscriptionTerms' terms and privacy links. Kinds 4 to 7 are
 * built in SubscriptionComposablesKt's static init but no composable calls them; they emit nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SingletonLambdas extends Lambda<Object> implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object> {
    public final byte kind;

    public SingletonLambdas(byte kind) {
        super(kind == 2 || kind == 3 || kind == 8 || kind == 9 ? 3 : 2);
        this.kind = kind;
    }

    /** Kinds 4 to 7: (composer, changed). */
    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        int flags = ((Number) changed).intValue();
        if (!c.shouldExecute(flags & 1, (flags & 3) != 2)) {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /** Button contents: (row scope, composer, changed). */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ComposeContext c = (ComposeContext) composer;
        int flags = ((Number) changed).intValue();
        if (c.shouldExecute(flags & 1, (flags & 17) != 16)) {
            String label;
            switch (kind) {
                case 2:
                    label = "Subscribe";
                    break;
                case 3:
                    label = "OK";
                    break;
                case 8:
                    label = "Terms of Service";
                    break;
                default:
                    label = "Privacy Policy";
                    break;
            }
            TextComposables.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 6, 0, 262142);
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
