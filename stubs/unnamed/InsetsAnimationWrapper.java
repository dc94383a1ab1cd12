/*
 * Stand-in for androidx.core.view.WindowInsetsAnimationCompat: its implementation, which holds the
 * platform WindowInsetsAnimation.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationWrapper {
    public final Impl animation;

    public InsetsAnimationWrapper(WindowInsetsAnimation platform) {
        this.animation = new Impl(platform);
    }

    /** Stand-in for WindowInsetsAnimationCompat.Impl30: the platform animation. */
    public static final class Impl {
        public final Object platform;

        public Impl(Object platform) {
            this.platform = platform;
        }
    }
}
