/*
 * Stand-in for androidx.compose.ui.draw.CacheDrawScope (empty here: nothing is drawn).
 */
package unnamed;

public final class LayerParams {
}
