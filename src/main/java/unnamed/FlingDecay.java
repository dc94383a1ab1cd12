/*
 * Computes the velocity left over after a fling by passing it through an overscroll delegate in
 * the state's direction-adjusted coordinates.
 */
package unnamed;

public final class FlingDecay implements ScrollHandler {

    public final OverscrollState animation;
    public final OverscrollDelegate decayModel;

    public FlingDecay(OverscrollState animatable, OverscrollDelegate decayAnimationSpec) {
        this.animation = animatable;
        this.decayModel = decayAnimationSpec;
    }

    // A non-zero value while the state is no longer active cancels the fling.
    @Override
    public final float velocityAfterFling(float initialVelocity) {
        if (Math.abs(initialVelocity) != 0.0f
                && !((Boolean) animation.isActive.get()).booleanValue())
            throw new FlingCancelledException("The fling animation was cancelled", (byte) 0);

        // Only zero velocity or an active state gets here. The velocity is converted into the
        // delegate's form, oriented, consumed, oriented back and turned into a float.
        var flingStartTime = animation.toDelta(initialVelocity);

        long currentVelocity = animation.applyDirection(flingStartTime);
        var consumed = decayModel.applyOverscroll(2, currentVelocity);
        var restored = animation.revertDirection(consumed);
        var finalFlingDecayVelocity = animation.toScalar(restored);

        return finalFlingDecayVelocity;
    }
}
