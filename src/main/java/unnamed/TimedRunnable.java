/*
 * Runnable base that carries a mutable deadline and repeating flag for subclasses.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
    public long deadline;
    public boolean repeating;

    public TimedRunnable(long deadline, boolean repeating) {
        this.deadline = deadline;
        this.repeating = repeating;
    }
}
