/*
 * Stand-in for Compose foundation's Modifier.indication(interactionSource, indication) under the
 * name RememberedContent uses.
 */
package unnamed;

public final class je0 {
    public static qt0 a(qt0 modifier, xu0 interactionSource, vd1 indication) {
        return IndicationModifiers.indication((UiModifier) modifier, interactionSource, indication);
    }
}
