/*
 * Stand-in for AbstractFuture's atomic helper (Guava / androidx.concurrent-futures) as WaiterNode
 * uses it: putThread writes the waiter's thread field.
 */
package unnamed;

public final class WaiterQueue {
    public static final Helper helper = new Helper();

    public static final class Helper {
        public void putThread(Object waiter, Thread thread) {
            try {
                waiter.getClass().getField("thread").set(waiter, thread);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
