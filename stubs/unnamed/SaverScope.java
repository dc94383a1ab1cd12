/*
 * Stand-in for androidx.compose.runtime.saveable.SaverScope (opaque here).
 */
package unnamed;

public interface SaverScope {
}
