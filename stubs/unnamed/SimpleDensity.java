/*
 * Stand-in for androidx.compose.ui.unit.DensityImpl (Density(density, fontScale)), kept as data.
 */
package unnamed;

public final class SimpleDensity implements ScreenDensity {
    public final float density;
    public final float fontScale;

    public SimpleDensity(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getFontScale() {
        return fontScale;
    }

    @Override
    public boolean equals(Object other) {
        // Compares with ==, so a NaN density never equals itself and 0f equals -0f, unlike
        // DensityImpl's data-class equals.
        return other instanceof SimpleDensity && ((SimpleDensity) other).density == density && ((SimpleDensity) other).fontScale == fontScale;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(density) * 31 + Float.hashCode(fontScale);
    }

    @Override
    public String toString() {
        return "DensityImpl(density=" + density + ", fontScale=" + fontScale + ")";
    }
}
