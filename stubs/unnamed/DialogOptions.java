/*
 * Stand-in for androidx.compose.ui.window.DialogProperties (the defaults: dismissed by back press
 * and by a click outside).
 */
package unnamed;

public final class DialogOptions {
    public final boolean dismissOnBackPress = true;
    public final boolean dismissOnClickOutside = true;

    @Override
    public boolean equals(Object other) {
        return other instanceof DialogOptions;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
