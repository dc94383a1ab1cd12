/*
 * Stand-in for androidx.compose.foundation's Modifier.indication, kept as data.
 */
package unnamed;

import java.util.Objects;

public final class IndicationModifiers {
    public static UiModifier indication(UiModifier modifier, InteractionSource interactionSource, IndicationSpec indication) {
        // Always appends an element, even for a null indication, where the library returns the
        // modifier unchanged.
        return modifier.then(new IndicationElement(interactionSource, indication));
    }

    /** Stand-in for IndicationModifierElement. */
    public static final class IndicationElement implements UiModifier {
        public final InteractionSource interactionSource;
        public final IndicationSpec indication;

        public IndicationElement(InteractionSource interactionSource, IndicationSpec indication) {
            this.interactionSource = interactionSource;
            this.indication = indication;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IndicationElement && Objects.equals(((IndicationElement) other).interactionSource, interactionSource)
                    && Objects.equals(((IndicationElement) other).indication, indication);
        }

        @Override
        public int hashCode() {
            return Objects.hash(interactionSource, indication);
        }
    }
}
