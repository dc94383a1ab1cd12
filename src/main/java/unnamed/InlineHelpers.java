/*
 * Merged bucket of renamed helpers. Here: the compiler-outlined three-part string concatenation,
 * and Compose's inlined Layout update (setKeyHashAndApply).
 */
package unnamed;

public final class InlineHelpers {
    /** first + second + third */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Compose's inlined Layout update: the key hash set, then the node action applied. */
    public static void setKeyHashAndApply(int keyHash, ComposeContext composer, NodeSetter setKeyHash, ComposeContext sameComposer, NodeAction action) {
        ComposeNodeHelpers.setKeyHash(composer, keyHash, setKeyHash);
        ComposeNodeHelpers.applyAction(sameComposer, action);
    }
}
