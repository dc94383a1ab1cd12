/*
 * Stand-in for androidx.compose.ui.autofill.ContentDataType (Text, List, Date, Toggle, None),
 * kept as data.
 */
package unnamed;

public final class ClassKey {
    public static final ClassKey Text = new ClassKey(1);
    public static final ClassKey List = new ClassKey(3);
    public static final ClassKey Date = new ClassKey(4);
    public static final ClassKey Toggle = new ClassKey(2);
    public static final ClassKey None = new ClassKey(0);

    public final int dataType;

    public ClassKey(int dataType) {
        this.dataType = dataType;
    }
}
