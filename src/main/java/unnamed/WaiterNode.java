/*
 * A linked node in a waiter queue that holds a thread reference and a next link. The no-argument
 * constructor registers the current thread through WaiterQueue.helper.
 */
package unnamed;

public final class WaiterNode {
    /**
     * A shared instance created without a thread.
     */
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode() {
        WaiterQueue.helper.putThread(this, Thread.currentThread());
    }

    // Creates a node without registering the current thread.
    public WaiterNode(int i) {}
}
