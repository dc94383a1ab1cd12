/*
 * Stand-in for androidx.compose.ui.node.LayoutNode as the autofill manager reads it (SemanticsInfo:
 * semanticsId and its semantics configuration) under the name AutofillNotifier uses: a LayoutTreeNode.
 */
package unnamed;

public class AutofillOwner extends LayoutTreeNode {
    /** semanticsId. */
    public int rootId;
    public SemanticsSnapshot semantics;

    /** semanticsConfiguration (null when the node has no semantics). */
    public SemanticsSnapshot getSemantics() {
        return semantics;
    }
}
