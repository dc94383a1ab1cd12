/*
 * Continuation for gh1.V0: q stores the resumed value, sets the sign bit of label, and calls V0
 * again with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends kr {
    public iz saved;
    public Object result;
    public int label;
    public final gh1 owner;

    public SuspendContinuation3(gh1 owner, kr completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.V0(null, this);
    }
}
