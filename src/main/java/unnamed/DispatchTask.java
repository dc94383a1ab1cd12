/*
 * A Runnable that carries a code and a payload and, when run, hands them to the dispatch method of
 * the owner's target.
 */
package unnamed;

import java.io.Serializable;

public final class DispatchTask implements Runnable {
    public final TaskOwner owner;
    public final byte code;
    public final Serializable content;

    public DispatchTask(TaskOwner owner, int i, Serializable serializable) {
        this.owner = owner;
        // The int code is truncated to a byte, so 300 is stored as 44.
        this.code = (byte) i;
        this.content = serializable;
    }

    /**
     * The target is cast to TaskTarget at run time, so any other type fails with
     * ClassCastException.
     */
    @Override
    public final void run() {
        ((TaskTarget) this.owner.target).dispatch(this.code, this.content);
    }
}
