/*
 * Stand-in for Compose ui colorspace DoubleFunction (a transfer function).
 */
package unnamed;

public interface DoubleTransform {
    double evaluate(double x);
}
