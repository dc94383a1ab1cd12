/*
 * Tuning values and marker objects for a semaphore. The spin-cycle and segment-size limits are
 * read through FlowBuilder.readIntProperty under kotlinx.coroutines.semaphore property names. The
 * four static markers PERMIT, TAKEN, BROKEN and CANCELLED are separate instances.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = FlowBuilder.readIntProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final PurchaseTokenParams PERMIT = new PurchaseTokenParams("PERMIT", (byte)3);
    public static final PurchaseTokenParams TAKEN = new PurchaseTokenParams("TAKEN", (byte)3);
    public static final PurchaseTokenParams BROKEN = new PurchaseTokenParams("BROKEN", (byte)3);
    public static final PurchaseTokenParams CANCELLED = new PurchaseTokenParams("CANCELLED", (byte)3);
    public static final int SEGMENT_SIZE = FlowBuilder.readIntProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
