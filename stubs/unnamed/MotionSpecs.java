/*
 * Stand-in for material3's MotionSchemeKeyTokens.value() (the MotionScheme's spec for a token):
 * the spec is named by its token; no animation runs here.
 */
package unnamed;

public final class MotionSpecs {
    public static Object specFor(MotionToken token, ComposeContext composer) {
        return token;
    }
}
