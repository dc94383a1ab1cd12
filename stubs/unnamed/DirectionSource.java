/*
 * Stand-in for the layout direction of androidx.compose.ui.draw.BuildDrawCacheParams.
 */
package unnamed;

public interface DirectionSource {
    DirectionMode getLayoutDirection();
}
