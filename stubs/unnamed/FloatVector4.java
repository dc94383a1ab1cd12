/*
 * Stand-in for androidx.compose.animation.core.AnimationVector4D.
 */
package unnamed;

/**
 * Equality is identity here, unlike AnimationVector4D, which compares values.
 */
public final class FloatVector4 {
    public float v1;
    public float v2;
    public float v3;
    public float v4;

    public FloatVector4(float v1, float v2, float v3, float v4) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
    }
}
