/*
 * Holds the NONE constant, which is set to 0 when the class is initialized.
 */
package unnamed;

public abstract class LayoutConstants {
    public static final int NONE;

    static {
        NONE = 0;
        int i = Colors.DEFAULT_INDEX;
    }
}
