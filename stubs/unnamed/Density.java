/*
 * Stand-in for the second argument of foundation's background text measurement (BasicText), which
 * Finalizer.wrap combines with Layout (by position the layout direction); opaque here.
 */
package unnamed;

public interface Density {
}
