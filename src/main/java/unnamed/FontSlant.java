/*
 * Wraps a font slant code with value equality: 0 prints as Normal and 1 as Italic.
 */
package unnamed;

public final class FontSlant {
    public final int value;

    public FontSlant(int value2) {
        this.value = value2;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FontSlant) {
            return this.value == ((FontSlant) other).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int i = this.value;
        if (i == 0) {
            return "Normal";
        }
        if (i == 1) {
            return "Italic";
        }
        // Any code other than 0 or 1 prints as Invalid but is still stored and compared by its
        // number.
        return "Invalid";
    }
}
