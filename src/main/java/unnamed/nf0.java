/*
 * Renamed throw helper of a require-style check (kotlin-stdlib's require): throws.
 */
package unnamed;

public final class nf0 {
    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
