/*
 * Stand-in for androidx.compose.ui.semantics.SemanticsNode(outerSemanticsNode, mergingEnabled,
 * layoutNode, unmergedConfig), kept as data.
 */
package unnamed;

/**
 * Keeps only the four constructor arguments; the library's SemanticsNode also derives an id,
 * children and a merged config.
 */
public final class AutofillSession {
    public final TreeNode outerSemanticsNode;
    public final boolean mergingEnabled;
    public final LayoutTreeNode layoutNode;
    public final SemanticsSnapshot unmergedConfig;

    public AutofillSession(TreeNode outerSemanticsNode, boolean mergingEnabled, LayoutTreeNode layoutNode, SemanticsSnapshot unmergedConfig) {
        this.outerSemanticsNode = outerSemanticsNode;
        this.mergingEnabled = mergingEnabled;
        this.layoutNode = layoutNode;
        this.unmergedConfig = unmergedConfig;
    }
}
