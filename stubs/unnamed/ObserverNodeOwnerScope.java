/*
 * Stand-in for androidx.compose.ui.node.ObserverNodeOwnerScope: the observer node (e) and
 * isValidOwnerScope.
 */
package unnamed;

public final class ObserverNodeOwnerScope {
    public final Observer e;

    public ObserverNodeOwnerScope(Observer observerNode) {
        this.e = observerNode;
    }

    /** isValidOwnerScope */
    public boolean B() {
        return true;
    }

    /** Stand-in for androidx.compose.ui.node.ObserverModifierNode. */
    public interface Observer {
        /** onObservedReadsChanged */
        void M();
    }
}
