/*
 * Stand-in for a Compose foundation lazy-layout state (opaque here).
 */
package unnamed;

public interface LayoutStateHolder {
}
