/*
 * Stand-in for an unidentified Compose holder whose state ComposeLambda kind 1 passes on, kept as
 * data.
 */
package unnamed;

public final class ScopedState {
    public Object state;
}
