/*
 * Stand-in for the size of androidx.compose.ui.draw.BuildDrawCacheParams (a packed Size).
 */
package unnamed;

public interface DrawParams {
    long size();
}
