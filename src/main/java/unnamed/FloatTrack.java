/*
 * Abstract float value keyed by integer time, with one channel by default; an empty copy is a
 * ConstantCurve at zero.
 */
package unnamed;

public abstract class FloatTrack {

    public abstract void clear();
    public abstract float sampleAt(int time);
    public abstract void setValue(float value, int time);

    public int getChannelCount() {
        return 1;
    }

    public FloatTrack createEmpty() {
        return new FloatVector1(0.0F);
    }
}
