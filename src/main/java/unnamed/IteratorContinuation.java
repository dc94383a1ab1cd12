/*
 * Continuation frame for the owner's process method. It keeps the iterator and the current and
 * next entries alive between resumptions.
 */
package unnamed;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public final ConstantHolder owner;
    public Object result;
    public int resultState;
    public Iterator iterator;
    public MapEntry current;
    public MapEntry next;

    public IteratorContinuation(ConstantHolder constantHolder, Continuation continuation) {
        super(continuation);
        this.owner = constantHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of resultState before process() runs again with this frame.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.process(this);
    }
}
