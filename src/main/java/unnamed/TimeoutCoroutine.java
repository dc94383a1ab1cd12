/*
 * A coroutine that runs as a Runnable to enforce a time limit: when it runs, it calls delayOf on
 * its context and then cancels itself with a TimeoutFailure naming the limit.
 */
package unnamed;

public final class TimeoutCoroutine extends BaseCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long j, ParentCoroutine parent) {
        super(parent, parent.context);
        this.timeMillis = j;
    }

    @Override
    public final String nameString() {
        // Adds the limit to the base name, for example "(timeMillis=500)".
        return super.nameString() + "(timeMillis=" + this.timeMillis + ')';
    }

    @Override
    public final void run() {
        CoroutineUtils.delayOf(this.context);
        cancelWith(new TimeoutFailure("Timed out waiting for " + this.timeMillis + " ms", this));
    }
}
