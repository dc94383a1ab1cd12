/*
 * A relative cubic curve path command holding three offset pairs. Equality, hashing and text
 * output all cover the six values in the order dx1, dy1, dx2, dy2, dx3, dy3.
 */
package unnamed;

public final class RelativeCubicCurve extends PathCommand {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;
    public final float dx3;
    public final float dy3;

    public RelativeCubicCurve(float x1, float y1, float x2, float y2, float x3, float y3) {
        // The superclass receives the fixed argument 2.
        super(2);
        this.dx1 = x1;
        this.dy1 = y1;
        this.dx2 = x2;
        this.dy2 = y2;
        this.dx3 = x3;
        this.dy3 = y3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelativeCubicCurve)) {
            return false;
        }
        RelativeCubicCurve relativeCurveTo = (RelativeCubicCurve) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the Float.hashCode values used in hashCode.
        return Float.compare(this.dx1, relativeCurveTo.dx1) == 0 && Float.compare(this.dy1, relativeCurveTo.dy1) == 0 && Float.compare(this.dx2, relativeCurveTo.dx2) == 0 && Float.compare(this.dy2, relativeCurveTo.dy2) == 0 && Float.compare(this.dx3, relativeCurveTo.dx3) == 0 && Float.compare(this.dy3, relativeCurveTo.dy3) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash starts from Float.hashCode(dx1) times 31 and passes the running value and 31 to
        // Strings.mixFloatHash for each of dy1, dx2, dy2 and dx3 in turn; Float.hashCode(dy3) is
        // added last.
        return Float.hashCode(this.dy3) + Strings.mixFloatHash(this.dx3, Strings.mixFloatHash(this.dy2, Strings.mixFloatHash(this.dx2, Strings.mixFloatHash(this.dy1, Float.hashCode(this.dx1) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The printed name is RelativeCurveTo, not the class name.
        return "RelativeCurveTo(dx1=" + this.dx1 + ", dy1=" + this.dy1 + ", dx2=" + this.dx2 + ", dy2=" + this.dy2 + ", dx3=" + this.dx3 + ", dy3=" + this.dy3 + ')';
    }
}
