/*
 * Stand-in for Compose pieces merged into one class: material3's dialog tokens (DialogTokens:
 * container shape and colours) and the screen scaffold (a Scaffold with a top app bar): a
 * Scaffold node holding a TopBar row (navigation icon, then the title) and the body. The body
 * and the navigation icon are called as Function2 (composer, changed); the scaffold's
 * BackHandlerElement keeps onBack.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class CoreHelpers {
    public static final ShapeResolver dialogShapeToken = ShapeResolver.CORNER_EXTRA_LARGE;
    public static final ColorSchemeKeys dialogContainerColorToken = ColorSchemeKeys.SURFACE_CONTAINER_HIGH;
    public static final ColorSchemeKeys dialogIconColorToken = ColorSchemeKeys.SECONDARY;
    public static final ColorSchemeKeys dialogTitleColorToken = ColorSchemeKeys.ON_SURFACE;
    public static final ColorSchemeKeys dialogTextColorToken = ColorSchemeKeys.ON_SURFACE_VARIANT;

    public static void screenScaffold(String title, Action onBack, ComposableBlock navigationIcon, Object actions, ComposableBlock body,
            ComposeContext composer, int changed, int defaults) {
        UiModifier scaffoldModifier = SizeModifiers.fillMaxWidth.then(new BackHandlerElement(onBack));
        LayoutTreeNode.emit(composer, MeasurePolicy.SCAFFOLD, scaffoldModifier, () -> {
            LayoutTreeNode.emit(composer, MeasurePolicy.TOP_BAR, SizeModifiers.fillMaxWidth, () -> {
                if (navigationIcon != null) {
                    composer.startReplaceGroup(1093618459);
                    navigationIcon.invoke(composer, 0);
                } else {
                    composer.startReplaceGroup(1093700764);
                }
                composer.end(false);
                TextComposables.text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        ((ThemeTypography) composer.consume(TypographyLocals.localTypography)).titleLarge, composer, 0, 0, 131070);
                if ((defaults & 8) == 0 && actions instanceof Function2) {
                    composer.startReplaceGroup(1093937210);
                    ((Function2) actions).invoke(composer, 0);
                } else {
                    composer.startReplaceGroup(1094014853);
                }
                composer.end(false);
            });
            if (body != null) {
                composer.startReplaceGroup(1094171330);
                body.invoke(composer, 0);
            } else {
                composer.startReplaceGroup(1094241603);
            }
            composer.end(false);
        });
    }

    /** The back action of a screen (BackHandler). */
    public static final class BackHandlerElement implements UiModifier {
        public final Action onBack;

        public BackHandlerElement(Action onBack) {
            this.onBack = onBack;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof BackHandlerElement && ((BackHandlerElement) other).onBack == onBack;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(onBack);
        }
    }
}
