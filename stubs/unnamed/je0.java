/*
 * Stand-in for Compose foundation's Modifier.indication(interactionSource, indication) under the
 * name RememberedContent uses.
 */
package unnamed;

public final class je0 {
    public static Modifier a(Modifier modifier, MutableInteractionSourceImpl interactionSource, Indication indication) {
        return IndicationModifiers.indication((UiModifier) modifier, interactionSource, indication);
    }
}
