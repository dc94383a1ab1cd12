/*
 * Stand-in for the unidentified class whose static a HapticPerformer reads (and discards).
 */
package unnamed;

public final class j22 {
    public static int a;
}
