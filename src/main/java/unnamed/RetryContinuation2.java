/*
 * Suspension frame for AccountRepository.request. Resuming stores the delivered result, sets the
 * sign bit of label and calls request again with this frame, passing null and false for the other
 * arguments.
 */
package unnamed;

public final class RetryContinuation2 extends SuspendFrame {
    public boolean spilledFlag;
    public int label;
    public final AccountRepository owner;
    public Object result;

    public RetryContinuation2(AccountRepository accountRepository, SuspendFrame continuation) {
        super(continuation);
        this.owner = accountRepository;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        return this.owner.request(null, null,  false, this);
    }
}
