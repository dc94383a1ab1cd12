/*
 * Stand-in for ns0.a, an unidentified composable taking four parameters and a content lambda
 * (perhaps material3 MaterialTheme), restarted by SetupInvoker. Nothing calls it; it emits
 * nothing.
 */
package unnamed;

public final class ns0 {
    public static void a(gm first, cu0 second, rk1 third, xz1 fourth, StateKey content, hp composer, int changed) {
    }
}
