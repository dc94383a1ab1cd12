/*
 * Holds the state for resuming a suspended HostView.await call: invokeSuspend stores the incoming
 * result and calls await again with this frame, returning what await returns.
 */
package unnamed;

public final class SuspendingContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final HostView view;

    public SuspendingContinuation(HostView view, SuspendFrame continuation) {
        super(continuation);
        this.view = view;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Sets the sign bit of label before await is called again with this frame.
        label |= 0x80000000;
        return view.await(null, this);
    }
}
