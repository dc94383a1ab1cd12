/*
 * Continuation for HomeViewModel.fetchServerList: on resume it stores the result, sets
 * resultFlags' sign bit, and re-enters fetchServerList passing itself.
 */
package unnamed;

public final class SuspendContinuation2 extends kr
{
    public ServerList pending;
    public Object result;
    public int resultFlags;
    public final HomeViewModel owner;

    public SuspendContinuation2(final HomeViewModel owner, final kr continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object q(final Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.fetchServerList(this);
    }
}
