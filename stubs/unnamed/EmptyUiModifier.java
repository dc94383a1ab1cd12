/*
 * Stand-in for androidx.compose.ui.Modifier.Companion: the empty modifier chain.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class EmptyUiModifier implements UiModifier {
    public static final EmptyUiModifier INSTANCE = new EmptyUiModifier();

    private EmptyUiModifier() {
    }

    @Override
    public Object foldIn(Object initial, Function2<Object, UiModifier, Object> operation) {
        return initial;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
