/*
 * Evaluates one of eight piecewise transfer functions on a double, chosen by kind. Kinds 0, 1, 4
 * and 5 delegate to TransferCurves. Kinds 2 and 3 apply a power segment at or above threshold and
 * a linear segment below it, and kind 6 and every other kind invert those two.
 */
package unnamed;

public final class CurveEvaluator implements DoubleTransform {
    public final byte kind;
    public final CurveParameters params;

    public CurveEvaluator(CurveParameters parameters, byte b) {
        this.kind = b;
        this.params = parameters;
    }

    @Override
    public final double evaluate(double x) {
        byte b = this.kind;
        CurveParameters curve = this.params;
        switch (b) {
            case 0: {
                float[] coefficients = TransferCurves.COEFFICIENTS;
                return TransferCurves.applyCurve(curve, x);
            }
            case 1: {
                float[] coefficients = TransferCurves.COEFFICIENTS;
                return TransferCurves.applyExtendedCurve(curve, x);
            }
            // Example with scale 1, offset 0, gamma 2, threshold 0.5 and linearScale 0.5: x 0.8
            // gives 0.64 and x 0.2 gives 0.1.
            case 2:
                if (x >= curve.threshold) {
                    return Math.pow((curve.scale * x) + curve.offset, curve.gamma);
                }
                return curve.linearScale * x;
            case 3:
                if (x >= curve.threshold) {
                    return Math.pow((curve.scale * x) + curve.offset, curve.gamma) + curve.curveOffset;
                }
                return (curve.linearScale * x) + curve.linearOffset;
            case 4: {
                float[] coefficients = TransferCurves.COEFFICIENTS;
                return TransferCurves.invertCurve(curve, x);
            }
            case 5: {
                float[] coefficients = TransferCurves.COEFFICIENTS;
                return TransferCurves.invertExtendedCurve(curve, x);
            }
            // The threshold is mapped into output space as threshold times linearScale. With the
            // numbers above, 0.64 ≥ 0.25 gives sqrt(0.64) = 0.8 and 0.1 gives 0.1 / 0.5 = 0.2,
            // which undoes kind 2.
            case 6:
                if (x >= curve.threshold * curve.linearScale) {
                    return (Math.pow(x, 1.0d / curve.gamma) - curve.offset) / curve.scale;
                }
                return x / curve.linearScale;
            default:
                if (x >= curve.threshold * curve.linearScale) {
                    return (Math.pow(x - curve.curveOffset, 1.0d / curve.gamma) - curve.offset) / curve.scale;
                }
                return (x - curve.linearOffset) / curve.linearScale;
        }
    }
}
