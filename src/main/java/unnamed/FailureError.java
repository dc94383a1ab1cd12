/*
 * An unchecked Error that carries only a message.
 */
package unnamed;

public final class FailureError extends Error {
    public FailureError(String str) {
        super(str);
    }
}
