/*
 * Stand-in for the Compose foundation node NodeElement creates (FocusableNode or HoverableNode,
 * keyed by a MutableInteractionSource), kept as data.
 */
package unnamed;

public final class EndpointNode extends TreeNode {
    public ServiceEndpoint interactionSource;
    public final int mode;
    public final Object extra;

    public EndpointNode(ServiceEndpoint interactionSource, int mode, Object extra) {
        this.interactionSource = interactionSource;
        this.mode = mode;
        this.extra = extra;
    }

    public void updateEndpoint(ServiceEndpoint interactionSource) {
        this.interactionSource = interactionSource;
    }
}
