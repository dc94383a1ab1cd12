/*
 * Renamed throw helpers of kotlin-stdlib's check/require/error and when: each throws.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Each helper always throws but is declared void, so the Java compiler cannot tell that it never
 * returns; a caller that must yield a value still needs its own throw or return after the call.
 */
public final class Errors {
    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    /** check() without a message. */
    public static void fail() {
        throw new IllegalStateException("Check failed.");
    }

    /**
     * This and missingKey throw IllegalArgumentException with the caller's text, the exception
     * kotlin's require throws.
     */
    public static void emptyField(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void missingKey(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Thrown when an exhaustive Kotlin when meets a value none of its branches covers.
     */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
