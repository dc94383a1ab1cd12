/*
 * Layout that forwards each measure call unchanged to the MeasureDelegate it creates for itself.
 */
package unnamed;

public final class DelegatingLayout extends ContinuationUtils {
    /**
     * One delegate per instance, created at construction and never replaced.
     */
    public final MeasureDelegate delegate = new MeasureDelegate();

    public final void measure(MeasureInput input, MeasureScope scope, MeasureConstraints constraints, MeasureResultHolder resultHolder) {
        delegate.measure(input, scope, constraints, resultHolder);
    }
}
