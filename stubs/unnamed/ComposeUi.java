/*
 * Stand-in for androidx.compose.ui.graphics.AndroidPaint_androidKt.Paint() (a new paint).
 */
package unnamed;

public final class ComposeUi {
    public static DebugPaint createDefaultPaint() {
        return new DebugPaint();
    }
}
