/*
 * Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion: the node constructor and the
 * setters and attach action the Layout emission applies to a LayoutTreeNode.
 */
package unnamed;

import kotlin.Unit;

public final class ComposeUiNodeCompanion {
    public static final NodeFactory constructor = LayoutTreeNode::new;
    public static final NodeSetter setMeasurePolicy = (node, value) -> {
        ((LayoutTreeNode) node).measurePolicy = (MeasurePolicy) value;
        return Unit.INSTANCE;
    };
    public static final NodeSetter setLocals = (node, value) -> {
        ((LayoutTreeNode) node).locals = value;
        return Unit.INSTANCE;
    };
    public static final NodeSetter setKeyHash = (node, value) -> {
        ((LayoutTreeNode) node).keyHash = ((Number) value).intValue();
        return Unit.INSTANCE;
    };
    public static final NodeSetter setModifier = (node, value) -> {
        ((LayoutTreeNode) node).modifier = (UiModifier) value;
        return Unit.INSTANCE;
    };
    /** Nothing to do on attach here. */
    public static final NodeAction onAttach = node -> Unit.INSTANCE;
}
