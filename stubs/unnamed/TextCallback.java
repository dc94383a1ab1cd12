/*
 * Stand-in for androidx.compose.ui.text.font.FontFamily.Resolver as foundation's background text
 * measurement passes it on; opaque here.
 */
package unnamed;

public interface TextCallback {
}
