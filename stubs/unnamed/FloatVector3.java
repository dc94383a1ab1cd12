/*
 * Stand-in for androidx.compose.animation.core.AnimationVector3D.
 */
package unnamed;

/**
 * Equality is identity here, unlike AnimationVector3D, which compares values.
 */
public final class FloatVector3 {
    public float v1;
    public float v2;
    public float v3;

    public FloatVector3(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }
}
