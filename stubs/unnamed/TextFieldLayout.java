/*
 * Stand-in for androidx.compose.material3's CommonDecorationBox (the outlined text field's
 * decoration: label, icons, padding, container): nothing is drawn here.
 */
package unnamed;

public final class TextFieldLayout {
    public static void render(String text, Object onValueChange, Object labelPosition, ComposableBlock label, ComposableBlock leading,
            ComposableBlock trailing, boolean readOnly, boolean enabled, InteractionSource interactions, EdgePadding padding,
            ToggleColors colors, ComposableBlock container, ComposeContext composer, int changed, int changed1) {
    }
}
