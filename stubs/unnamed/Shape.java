/*
 * Stand-in for androidx.compose.ui.graphics.Shape. Every
 * ShapeValue is one.
 */
package unnamed;

public interface Shape {
}
