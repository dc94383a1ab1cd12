/*
 * Stand-in for androidx.compose.ui.text.input.VisualTransformation (the merged kinds), kept as
 * data: the kind byte.
 */
package unnamed;

public final class InputTransform {
    public final byte kind;

    public InputTransform(byte kind) {
        this.kind = kind;
    }
}
