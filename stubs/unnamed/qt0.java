/*
 * Stand-in for androidx.compose.ui.Modifier as the obfuscated files name it (c is then). Every
 * UiModifier is one.
 */
package unnamed;

public interface qt0 {
    /** then */
    qt0 c(qt0 other);
}
