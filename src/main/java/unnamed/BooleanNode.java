/*
 * Semantic node that writes its enabled flag into the draw scope under the enabled property key.
 * All construction is passed on to SemanticNode.
 */
package unnamed;

public final class BooleanNode extends SemanticNode {
    public boolean enabled;

    @Override
    public final void applyProperties(DrawScope drawScope) {
        boolean z = this.enabled;
        RenderKey[] renderKeyArr = RenderUtils.keys;
        PropertyKey propertyKey = SemanticsProperties.EnabledKey;
        RenderKey renderKey = RenderUtils.keys[22];
        // Only the enabled flag is written; a change to enabled shows up on the next
        // applyProperties call.
        drawScope.set(propertyKey, z);
    }

    public BooleanNode(ServiceEndpoint service, EndpointSpec spec, boolean z, boolean z2, String str, ActionHandler actionHandler, VpnCallback callback) {
        // All seven arguments go to the superclass unchanged.
        super(service, spec, z, z2, str, actionHandler, callback);
    }
}
