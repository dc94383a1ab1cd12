/*
 * Stand-in for androidx.compose.foundation.AbstractClickableNode (1.8) as BooleanNode extends it:
 * its constructor arguments kept as data and the semantics hook; no pointer input arrives.
 */
package unnamed;

public abstract class SemanticNode extends TreeNode {
    public ServiceEndpoint interactionSource;
    public EndpointSpec indicationNodeFactory;
    public boolean useLocalIndication;
    public boolean enabled;
    public String onClickLabel;
    public ActionHandler role;
    public VpnCallback onClick;

    public SemanticNode(ServiceEndpoint interactionSource, EndpointSpec indicationNodeFactory, boolean useLocalIndication, boolean enabled, String onClickLabel, ActionHandler role, VpnCallback onClick) {
        this.interactionSource = interactionSource;
        this.indicationNodeFactory = indicationNodeFactory;
        this.useLocalIndication = useLocalIndication;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    /** applyAdditionalSemantics. */
    public abstract void applyProperties(DrawScope drawScope);
}
