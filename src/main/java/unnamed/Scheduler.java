/*
 * Queues work in two ways: a delayed continuation, or a timed runnable with a context that returns
 * an ix.
 */
package unnamed;

public interface Scheduler {

    /**
     * Schedules a continuation for execution.
     */
    void scheduleCallback(long delay, rj continuation);

    /**
     * Schedules a runnable for execution.
     */
    ix scheduleRunnable(long timeMillis, Runnable runnable, is context);
}
