/*
 * Size behavior with no fields that always creates or updates a MinSizeNode set to mode Min with
 * enforcement on. Every instance equals every other, and the hash is a constant that matches that
 * equality.
 */
package unnamed;

final class MinSizeBehavior extends SizeBehavior {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean z = obj instanceof MinSizeBehavior;
        // Equality depends only on the type, because the class holds no state.
        MinSizeBehavior minSizeBehavior = z ? (MinSizeBehavior) obj : null;
        if (minSizeBehavior != null) {
            return true;
        }
        return false;
    }

    @Override
    public final SizeModifierNode createNode() {
        MinSizeNode minSizeNode = new MinSizeNode();
        minSizeNode.mode = SizeMode.Min;
        minSizeNode.enforced = true;
        return minSizeNode;
    }

    @Override
    public final void updateNode(SizeModifierNode sizeModifierNode) {
        MinSizeNode minSizeNode = (MinSizeNode) sizeModifierNode;
        // Updating writes the same two values createNode sets, so any node passed in is reset to
        // Min and enforced.
        minSizeNode.mode = SizeMode.Min;
        minSizeNode.enforced = true;
    }

    @Override
    public final int hashCode() {
        // 1231 is the hash code of Boolean.TRUE (the enforced flag)
        return SizeMode.Min.hashCode() * 31 + 1231;
    }

    public MinSizeBehavior() {
    }
}
