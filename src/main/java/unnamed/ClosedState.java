/*
 * ResultState for a closed outcome that carries an optional cause. Two instances are equal when
 * their causes match through equalsSafe, and a null cause hashes to 0.
 */
package unnamed;

public final class ClosedState extends ResultState {
    public final Throwable cause;

    public ClosedState(Throwable th) {
        this.cause = th;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ClosedState) {
            return SubscriptionComposablesKt.areEqual(this.cause, ((ClosedState) obj).cause);
        }
        return false;
    }

    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    public final String toString() {
        return "Closed(" + this.cause + ")";
    }
}
