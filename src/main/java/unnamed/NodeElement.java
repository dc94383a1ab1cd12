/*
 * Modifier element keyed by a ServiceEndpoint. create builds an EndpointNode for the key, and
 * update pushes the key into an existing node instead of rebuilding it. Equality and hash depend
 * only on the key, and a null key hashes to 0.
 */
package unnamed;

final class NodeElement extends ModifierElement {
    public final ServiceEndpoint key;

    public NodeElement(ServiceEndpoint serviceEndpoint) {
        this.key = serviceEndpoint;
    }

    @Override
    public final TreeNode create() {
        return new EndpointNode(this.key, 1, null);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NodeElement)) {
            return false;
        }
        ServiceEndpoint otherKey = ((NodeElement) obj).key;
        // Elements with equal keys count as the same, so an existing node is reused and updated.
        if (!SubscriptionComposablesKt.areEqual(this.key, otherKey)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        ServiceEndpoint serviceEndpoint = this.key;
        if (serviceEndpoint != null) {
            return serviceEndpoint.hashCode();
        }
        return 0;
    }

    @Override
    public final void update(TreeNode node) {
        ((EndpointNode) node).updateEndpoint(this.key);
    }
}
