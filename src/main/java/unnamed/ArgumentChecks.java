/*
 * Renamed throw helper of a require-style check (kotlin-stdlib's require): throws.
 */
package unnamed;

public final class ArgumentChecks {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
