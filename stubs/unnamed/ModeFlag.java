/*
 * Stand-in for a Compose value class wrapping an int (which one is not known; nothing reads the
 * two constants), kept as data.
 */
package unnamed;

public final class ModeFlag {
    public final int value;

    public ModeFlag(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModeFlag && ((ModeFlag) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
