/*
 * Stand-in for androidx.compose.ui.graphics.Shape as the obfuscated files name it. Every
 * ShapeValue is one.
 */
package unnamed;

public interface ee1 {
}
