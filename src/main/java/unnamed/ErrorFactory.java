/*
 * Renamed helper of kotlin-stdlib's error(message): makes the IllegalStateException that the caller
 * throws.
 */
package unnamed;

public final class ErrorFactory {
    public static IllegalStateException error(String message) {
        return new IllegalStateException(message);
    }
}
