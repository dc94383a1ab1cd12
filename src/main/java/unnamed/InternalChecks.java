/*
 * Renamed throw helper of a check-style check (kotlin-stdlib's check): throws.
 */
package unnamed;

public final class InternalChecks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
