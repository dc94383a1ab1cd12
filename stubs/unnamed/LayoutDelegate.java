/*
 * Stand-in for androidx.compose.ui.node.LookaheadDelegate: its alignment lines.
 */
package unnamed;

public class LayoutDelegate extends PlaceableNode {
    public final AlignmentLineMap alignmentLines = new AlignmentLineMap();
}
