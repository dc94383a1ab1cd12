/*
 * Stand-in for the first argument of foundation's background text measurement (BasicText), which
 * Finalizer.wrap combines with Density (by position the text style, resolved for a layout
 * direction); opaque here.
 */
package unnamed;

public interface Layout {
}
