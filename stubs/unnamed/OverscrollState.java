/*
 * Stand-in for androidx.compose.foundation's ScrollingLogic as LaunchBlock case 20, FlowHelpers,
 * OverscrollDelegate and FlingDecay use it: the scroll scope in use (state) and the overscroll
 * delegate that its block runs on; the direction byte of the scroll in progress, the edge effects
 * (holder), the overscroll configuration, the host whose peer does the real scrolling, the scroll
 * scope it scrolls (pivot) and whether the scrollable node is attached (isActive). Deltas are
 * packed like PackedFloatPair (x high, y low); this stand-in scrolls along y and never reverses.
 */
package unnamed;

import kotlin.reflect.KProperty0;

public class OverscrollState {
    public ScrollReceiver state;
    public OverscrollDelegate delegate;
    public byte direction;
    public EdgeEffectHolder holder;
    public final Config config = new Config();
    public final Host host = new Host();
    public ScrollReceiver pivot;
    public KProperty0<?> isActive;

    /** Scrolls pivot by the delta's y part; returns what it consumed, packed. */
    public long scroll(ScrollReceiver pivot, long delta, int direction) {
        float consumed = pivot == null ? 0.0f : pivot.scrollBy(toScalar(delta));
        return toDelta(consumed);
    }

    public long toDelta(float value) {
        return PackedFloatPair.pack(0.0f, value);
    }

    public long toPacked(float value) {
        return toDelta(value);
    }

    public float toScalar(long packed) {
        return PackedFloatPair.y(packed);
    }

    public long applyDirection(long packed) {
        return packed;
    }

    public long revertDirection(long packed) {
        return packed;
    }

    /** The overscroll configuration: whether the effect may overscroll and is enabled. */
    public static final class Config {
        public boolean overscroll;
        public boolean enabled;

        public boolean canOverscroll() {
            return overscroll;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** The host node; its peer is the ScrollingLogic that does the real scrolling. */
    public static final class Host {
        public Object peer;
    }
}
