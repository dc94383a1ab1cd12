/*
 * Stand-in for an unidentified parameterless Compose composable (a), restarted by OpcodeFunction
 * 7. Nothing calls it; it emits nothing.
 */
package unnamed;

public final class sw1 {
    public static void a(int changed, hp composer) {
    }
}
