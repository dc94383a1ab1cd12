/*
 * A single processing step over context, time, offsets and sizes into output; weight defaults to
 * zero.
 */
package unnamed;

public interface ProcessingStep {

    void apply2(ScreenDensity context, int time, int[] offsets, DirectionMode output, int[] sizes);

    default float getWeight() {
        return 0.0F;
    }
}
