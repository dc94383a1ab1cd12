/*
 * Stand-in for LayoutModifierNodeCoordinator's LookaheadDelegateForLayoutModifierNode: the
 * coordinator it belongs to, kept as data.
 */
package unnamed;

public final class ModifierLayoutDelegate extends LayoutDelegate {
    public final LayoutCoordinator coordinator;

    public ModifierLayoutDelegate(LayoutCoordinator coordinator) {
        this.coordinator = coordinator;
    }
}
