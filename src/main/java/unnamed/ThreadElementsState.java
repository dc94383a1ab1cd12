/*
 * Thread-context state saved for a context with several ThreadContextElements (kotlinx.coroutines'
 * ThreadState, which is not visible outside its package): the saved values and the elements in
 * fold order; i is the next free slot.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadElementsState {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement<?>[] elements;
    public int i;

    public ThreadElementsState(int n, CoroutineContext context) {
        this.context = context;
        this.values = new Object[n];
        this.elements = new ThreadContextElement<?>[n];
    }
}
