/*
 * Stand-in for Compose ui colorspace's PQ/HLG transfer helpers that CurveEvaluator calls. Plain
 * bodies: each applies the parametric response (or its inverse) of the given parameters.
 */
package unnamed;

public final class TransferCurves {
    public static final float[] COEFFICIENTS = new float[0];

    public static double applyCurve(CurveParameters p, double x) {
        return x >= p.threshold ? Math.pow(p.scale * x + p.offset, p.gamma) : p.linearScale * x;
    }

    public static double applyExtendedCurve(CurveParameters p, double x) {
        return x >= p.threshold
                ? Math.pow(p.scale * x + p.offset, p.gamma) + p.curveOffset
                : p.linearScale * x + p.linearOffset;
    }

    public static double invertCurve(CurveParameters p, double x) {
        return x >= p.threshold * p.linearScale
                ? (Math.pow(x, 1.0d / p.gamma) - p.offset) / p.scale
                : x / p.linearScale;
    }

    public static double invertExtendedCurve(CurveParameters p, double x) {
        return x >= p.threshold * p.linearScale
                ? (Math.pow(x - p.curveOffset, 1.0d / p.gamma) - p.offset) / p.scale
                : (x - p.linearOffset) / p.linearScale;
    }
}
