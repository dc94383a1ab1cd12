/*
 * Shared statics of merged library and app code, under the name the callers use.
 */
package unnamed;

public final class ModifierFactory {
    /**
     * The key of ServerList.resolveEndpoint's two XOR tables (entry i % 16). The real key is not
     * in the project and gets no working value: sixteen zeros stand in, so the XOR leaves the
     * tables as they are, nothing is decoded, and the credential prefixes built from them are not
     * the real ones.
     */
    public static final int[] xorKey = new int[16];

    /** Arrangement.Center, the horizontal arrangement of material3 Button's inner Row (UI stand-in). */
    public static final SpacedArrangement measurePolicy = new SpacedArrangement(0.0F, true, UiConstants.centerHorizontally);

    /**
     * Modifier.padding(contentPadding) of material3 Button's inner Row (UI stand-in): the padding
     * values are opaque here, so the modifier comes back as it is.
     */
    public static UiModifier padded(UiModifier modifier, ShapeValue contentPadding) {
        return modifier;
    }

    private ModifierFactory() {
    }
}
