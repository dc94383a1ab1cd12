/*
 * Wraps an array of enum constants as a read-only list whose size is the array length. Membership
 * and index lookups use each constant's ordinal as a direct array index, so the array is expected
 * to hold every constant at the slot equal to its ordinal.
 */
package unnamed;

import java.io.Serializable;

public final class EnumValueList extends ReadOnlyListBase implements EnumEntryList, Serializable {
    /**
     * Slot i must hold the constant whose ordinal is i, or lookups miss it; non-enum elements are
     * never found.
     */
    public final Enum[] values;

    public EnumValueList(Enum[] values) {
        super(0);
        this.values = values;
    }

    @Override
    public final int getSize() {
        return values.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum value = (Enum) element;
        int position = value.ordinal();
        // Constant-time check: a constant with ordinal 2 matches only if values[2] is that same
        // instance.
        return position >= 0 && position < values.length && values[position] == value;
    }

    @Override
    public final Object get(int index) {
        Enum[] array = values;
        int length = array.length;
        if (index < 0 || index >= length) {
            // Out-of-range indexes go to Errors.indexOutOfBounds; the null return is reached only
            // if that call returns normally.
            Errors.indexOutOfBounds("index: " + index + ", size: " + length);
            return null;
        }
        return array[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum value = (Enum) element;
        int index = value.ordinal();
        // Only the ordinal slot is checked, so indexOf and lastIndexOf always return the same
        // result.
        if ((index < 0 || index >= values.length || values[index] != value ? 0 : 1) != 0) {
            return index;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum value = (Enum) element;
        int index = value.ordinal();
        if ((index < 0 || index >= values.length || values[index] != value ? 0 : 1) != 0) {
            return index;
        }
        return -1;
    }
}
