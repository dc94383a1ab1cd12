/*
 * Stand-in for androidx.compose.ui.graphics.Shape; CornerShape is the one kind used here.
 */
package unnamed;

public interface ShapeValue extends Shape {
}
