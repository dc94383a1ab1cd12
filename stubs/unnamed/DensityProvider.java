/*
 * Stand-in for the density of androidx.compose.ui.draw.BuildDrawCacheParams.
 */
package unnamed;

public interface DensityProvider {
    ScreenDensity density();
}
