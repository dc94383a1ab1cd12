/*
 * Merged bucket of renamed compiler-outlined string and hash steps. Here: one data-class hashCode
 * step called from Java.
 */
package unnamed;

public final class Strings {
    /** (accumulator + value.hashCode()) * multiplier */
    public static int combine(int accumulator, int multiplier, String value) {
        return (accumulator + value.hashCode()) * multiplier;
    }
}
