/*
 * Stand-in for a Compose ui node coordinator (NodeCoordinator) as its layer-parameters observer
 * callback sees it: its layout node, isValidOwnerScope and updateLayerParameters. No layers here.
 */
package unnamed;

public class NodeCoordinator {
    public LayoutNode s;

    /** isValidOwnerScope */
    public boolean B() {
        return s != null;
    }

    /** updateLayerParameters(invokeOnLayoutChange) */
    public void s1(boolean invokeOnLayoutChange) {
    }
}
