/*
 * Renamed throw helpers of kotlin-stdlib's require(): each throws IllegalArgumentException with
 * the message.
 */
package unnamed;

public final class sj {
    public static void q(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void f(String message) {
        throw new IllegalArgumentException(message);
    }
}
