/*
 * Stand-in for la0, an R8-merged bucket of library statics. Here: d, an unidentified
 * parameterless Compose composable restarted by OpcodeFunction 3. Nothing calls it; it emits
 * nothing.
 */
package unnamed;

public final class la0 {
    public static void d(int changed, hp composer) {
    }
}
