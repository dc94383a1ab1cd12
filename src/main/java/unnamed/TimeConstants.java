/*
 * Holds a zero int and a long produced by ve0.M from four zeros.
 */
package unnamed;

public abstract class TimeConstants {
    static {
        ZERO = 0;
        NANOS_ZERO = ve0.M(0, 0, 0, 0);
    }
    public static final int ZERO;
    public static final long NANOS_ZERO;
}
