/*
 * Stand-in for androidx.compose.ui.Modifier (c is then). Every
 * UiModifier is one.
 */
package unnamed;

public interface Modifier {
    /** then */
    Modifier c(Modifier other);
}
