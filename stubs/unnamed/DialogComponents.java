/*
 * Stand-in for androidx.compose.material3's AlertDialog body (Dialog + AlertDialogContent): emits a
 * Dialog node in place (not a separate window) with the container colour and shape, the title, the
 * text and a row of the dismiss and confirm buttons; its DialogElement keeps onDismissRequest.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.functions.Function2;

public final class DialogComponents {
    public static void alertDialogContent(Action onDismissRequest, ComposableBlock confirmButton, UiModifier modifier, ComposableBlock dismissButton,
            Function2 title, ComposableBlock text, ShapeValue shape, long containerColor, long iconColor, long titleColor, long textColor,
            DialogOptions properties, ComposeContext composer, int changed, int changed1) {
        // The iconColor, titleColor and textColor arguments and both changed masks are ignored
        // here, while material3's AlertDialog gives the title and text their colours as content
        // colour.
        UiModifier dialogModifier = (modifier == null ? EmptyUiModifier.INSTANCE : modifier)
                .then(new ModifierUtils.BackgroundElement(containerColor, null, shape))
                .then(new DialogElement(onDismissRequest, properties));
        LayoutTreeNode.emit(composer, MeasurePolicy.DIALOG, dialogModifier, () -> {
            if (title != null) {
                composer.startReplaceGroup(-1196101587);
                title.invoke(composer, 0);
            } else {
                composer.startReplaceGroup(-1196012114);
            }
            composer.end(false);
            if (text != null) {
                composer.startReplaceGroup(-1195983090);
                text.invoke(composer, 0);
            } else {
                composer.startReplaceGroup(-1195892498);
            }
            composer.end(false);
            RowMeasurePolicy buttons = RowLayout.measurePolicy(new SpacedArrangement(8f, true, null), UiConstants.centerVertically, composer, 0);
            LayoutTreeNode.emit(composer, buttons, EmptyUiModifier.INSTANCE, () -> {
                if (dismissButton != null) {
                    composer.startReplaceGroup(-1195837016);
                    dismissButton.invoke(composer, 0);
                } else {
                    composer.startReplaceGroup(-1195776432);
                }
                composer.end(false);
                confirmButton.invoke(composer, 0);
            });
        });
    }

    /** The dialog's dismiss request and properties. */
    public static final class DialogElement implements UiModifier {
        public final Action onDismissRequest;
        public final DialogOptions properties;

        public DialogElement(Action onDismissRequest, DialogOptions properties) {
            this.onDismissRequest = onDismissRequest;
            this.properties = properties;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DialogElement && ((DialogElement) other).onDismissRequest == onDismissRequest
                    && Objects.equals(((DialogElement) other).properties, properties);
        }

        @Override
        public int hashCode() {
            return Objects.hash(System.identityHashCode(onDismissRequest), properties);
        }
    }
}
