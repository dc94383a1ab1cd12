/*
 * Merged bucket of renamed compiler-outlined string and hash steps. Here: one data-class hashCode
 * step called from Java, and Compose's outlined key-hash update of a layout node. Also the
 * outlined hashCode step of a float field and the last step of a data-class toString.
 */
package unnamed;

public final class Strings {
    /** (accumulator + value.hashCode()) * multiplier */
    public static int combine(int accumulator, int multiplier, String value) {
        return (accumulator + value.hashCode()) * multiplier;
    }

    /** (accumulator + Float.hashCode(value)) * multiplier */
    public static int mixFloatHash(float value, int accumulator, int multiplier) {
        return (accumulator + Float.hashCode(value)) * multiplier;
    }

    /** Appends value and end to builder and returns the text (a data-class toString's last step). */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Appends value and end to builder and returns the text (a data-class toString's last step). */
    public static String appendEnd(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Appends value and end to builder and returns the text (a data-class toString's last step). */
    public static String format(StringBuilder builder, float value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Compose's outlined key-hash update of a node: remembers value and applies block with it. */
    public static void createNodeGroup(int keyHash, ComposeContext composer, int value, NodeSetter block) {
        composer.updateRememberedValue(value);
        composer.apply(value, (kotlin.jvm.functions.Function2) block);
    }
}
