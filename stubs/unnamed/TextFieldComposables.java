/*
 * Stand-in for androidx.compose.material3.OutlinedTextField (value, onValueChange, label): emits a
 * TextField node, as wide as it may be, whose modifier ends with a FieldElement keeping the label,
 * the value and onValueChange, and whose children are the label and the value as Text nodes.
 * Nothing is edited here: the host types into it through onValueChange (ComposeHostView.typeInto).
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TextFieldComposables {
    public static void outlinedTextField(String value, Function1<String, ?> onValueChange, String label, ComposeContext composer) {
        FieldElement field = new FieldElement(label, value, onValueChange);
        LayoutTreeNode.emit(composer, MeasurePolicy.TEXT_FIELD, SizeModifiers.fillMaxWidth.then(field), () -> {
            ThemeTypography typography = (ThemeTypography) composer.consume(TypographyLocals.localTypography);
            TextComposables.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.bodySmall, composer, 0, 0, 131070);
            TextComposables.text(value, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        });
    }

    /** The field's label, value and onValueChange, kept as data. */
    public static final class FieldElement implements UiModifier {
        public final String label;
        public final String value;
        public final Function1<String, ?> onValueChange;

        public FieldElement(String label, String value, Function1<String, ?> onValueChange) {
            this.label = label;
            this.value = value;
            this.onValueChange = onValueChange;
        }

        @Override
        public String toString() {
            return "field(\"" + label + "\" = \"" + value + "\")";
        }
    }
}
