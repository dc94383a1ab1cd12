/*
 * Stand-in for an unidentified int constant of foundation's overscroll code that
 * OverscrollDelegate reads and does not use, kept as data.
 */
package unnamed;

public final class FloatConstants {
    public static final int stable = 0;
}
