/*
 * Renamed compiler-outlined string and hash steps (string concatenation and data-class hashCode
 * steps) called from Java.
 */
package unnamed;

public final class o30 {
    /** first + second + third */
    public static String m(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix + value + suffix */
    public static String j(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** (accumulator + value.hashCode()) * multiplier */
    public static int e(int accumulator, int multiplier, String value) {
        return (accumulator + value.hashCode()) * multiplier;
    }

    /** (accumulator + Boolean.hashCode(value)) * multiplier */
    public static int f(int accumulator, int multiplier, boolean value) {
        return (accumulator + Boolean.hashCode(value)) * multiplier;
    }

    /** (Integer.hashCode(value) + accumulator) * multiplier */
    public static int c(int value, int accumulator, int multiplier) {
        return (Integer.hashCode(value) + accumulator) * multiplier;
    }

    /** Appends value and end to builder and returns the text. */
    public static String o(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
