/*
 * Stand-in for androidx.compose.ui.input.pointer.AndroidPointerIconType (a pointer icon type id).
 */
package unnamed;

public final class IntKey {
    public final int type;

    public IntKey(int type) {
        this.type = type;
    }
}
