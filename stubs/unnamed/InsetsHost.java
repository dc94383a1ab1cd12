/*
 * Stand-in for androidx.compose.foundation.layout.WindowInsetsHolder: the IME animation source
 * (topRail) and target (bottomRail), whether insets are consumed, and the last insets applied.
 */
package unnamed;

public final class InsetsHost {
    public final InsetsRail topRail = new InsetsRail("imeAnimationSource");
    public final InsetsRail bottomRail = new InsetsRail("imeAnimationTarget");
    public boolean consume;
    public WindowInsetsCompat applied;

    /** WindowInsetsHolder.update(insets): here only kept. */
    public static void applyInsets(InsetsHost host, WindowInsetsCompat insets) {
        host.applied = insets;
    }
}
