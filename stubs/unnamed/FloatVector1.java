/*
 * Stand-in for androidx.compose.animation.core.AnimationVector1D (also named ConstantCurve in the
 * first commit's FloatTrack): one channel, v1.
 */
package unnamed;

public final class FloatVector1 extends FloatTrack {
    public float v1;

    public FloatVector1(float v1) {
        this.v1 = v1;
    }

    @Override
    public void clear() {
        v1 = 0.0F;
    }

    @Override
    public float sampleAt(int time) {
        return time == 0 ? v1 : 0.0F;
    }

    @Override
    public void setValue(float value, int time) {
        if (time == 0) {
            v1 = value;
        }
    }
}
