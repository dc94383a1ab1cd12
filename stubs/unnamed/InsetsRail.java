/*
 * Stand-in for androidx.compose.foundation.layout.ValueInsets: one named inset whose value is
 * replaced by update.
 */
package unnamed;

public final class InsetsRail {
    public final String name;
    public InsetsValue value = new InsetsValue(0, 0, 0, 0);

    public InsetsRail(String name) {
        this.name = name;
    }

    public void update(InsetsValue value) {
        this.value = value;
    }
}
