/*
 * Bound function reference that casts its argument to ScreenEvent, forwards it to the receiver's
 * EventConsumer.accept and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeLambda2 extends BoundReference implements UnaryCallback {
    public ComposeLambda2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object onApply(Object obj) {
        ScreenEvent event = (ScreenEvent) obj;
        ((EventConsumer) receiver).accept(event);
        return Unit.INSTANCE;
    }
}
