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

    private ModifierFactory() {
    }
}
