/*
 * Stand-in for androidx.compose.ui.graphics.layer.GraphicsLayer as ComposeViewHolder hands it out:
 * its owner and released flag; discard drops the owner (nothing is drawn).
 */
package unnamed;

public final class LayerHandle {
    public LayerOwner owner;
    public boolean released;

    public LayerHandle(LayerOwner owner) {
        this.owner = owner;
    }

    public void discard() {
        owner = null;
    }
}
