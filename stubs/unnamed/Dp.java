/*
 * Stand-in for the starting modifier of material3 Button's inner Row (the Modifier companion)
 * under the name ComposeLambda uses for it (Dp.Zero).
 */
package unnamed;

public final class Dp {
    public static final UiModifier Zero = EmptyUiModifier.INSTANCE;
}
