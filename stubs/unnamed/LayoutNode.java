/*
 * Stand-in for androidx.compose.ui.node.LayoutNode, as the snapshot observer
 * callbacks in ActionFunction2 call it: isValidOwnerScope, the relayout / remeasure requests,
 * invalidateSemantics and the error hand-off. Nothing is measured, so the requests do nothing.
 */
package unnamed;

public class LayoutNode extends LayoutTreeNode {
    /** isValidOwnerScope */
    public boolean H() {
        return true;
    }

    /** requestRelayout(forceRequest) */
    public void U(boolean forceRequest) {
    }

    /** requestLookaheadRelayout(forceRequest) */
    public void S(boolean forceRequest) {
    }

    /** requestRemeasure$default */
    public static void T(LayoutNode node, boolean forceRequest, int mask) {
        node.forceRemeasure();
    }

    /** requestLookaheadRemeasure$default */
    public static void V(LayoutNode node, boolean forceRequest, int mask) {
        node.forceRemeasure();
    }

    /** invalidateSemantics */
    public void F() {
    }

    /** Hands an error thrown while updating this node to its owner; it is rethrown by the caller. */
    public void Y(Throwable error) {
    }
}
