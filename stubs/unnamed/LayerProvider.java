/*
 * Stand-in for androidx.compose.ui.graphics.GraphicsContext as ComposeViewHolder implements it:
 * obtain a layer and dispose of it.
 */
package unnamed;

public interface LayerProvider {
    LayerHandle obtain();

    void dispose(LayerHandle layer);
}
