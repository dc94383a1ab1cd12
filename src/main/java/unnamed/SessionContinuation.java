package unnamed;

public final class SessionContinuation extends SuspendFrame {
    public Object payload;
    public int labelBits;
    public long startTime;
    public PendingJob job;
    public TimerSource timer;
    public SessionState sessionState;

    public SessionContinuation(Completion completion) {
        super(completion);
    }

    @Override
    public final Object resume(Object data) {
        this.payload = data;
        this.labelBits |= Integer.MIN_VALUE;
        return SessionRunner.run(null,null,null,0, this);
    }
}
