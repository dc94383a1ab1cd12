/*
 * Stand-in for androidx.compose.ui.layout.Measurable (opaque here).
 */
package unnamed;

public interface LayoutMeasurable {
}
