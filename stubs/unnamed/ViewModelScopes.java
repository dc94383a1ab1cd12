/*
 * Stand-in for an unidentified Compose composable showing an Item and whether it is selected
 * (bind), called by ComposeLambda kind 2. Nothing calls it; it emits nothing.
 */
package unnamed;

public final class ViewModelScopes {
    public static void bind(Item item, boolean selected, ComposeContext composer, int changed) {
    }
}
