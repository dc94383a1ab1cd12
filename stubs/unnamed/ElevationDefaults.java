/*
 * Stand-in for material3's elevation animation specs (ElevationDefaults): a for entering an
 * interaction (120 ms), b for leaving one (150 ms), c for leaving a hover (120 ms), kept as data.
 */
package unnamed;

public final class ElevationDefaults {
    public static final AnimationSpec<Object> a = new TweenSpec<>(120);
    public static final AnimationSpec<Object> b = new TweenSpec<>(150);
    public static final AnimationSpec<Object> c = new TweenSpec<>(120);
}
