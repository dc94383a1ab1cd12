/*
 * Stand-in for androidx.core.view.WindowInsetsAnimationCompat.Callback: the dispatch mode and the
 * four animation steps. No inset animation is dispatched here.
 */
package unnamed;

import java.util.List;

public abstract class InsetsAnimationBase {
    /** DISPATCH_MODE_STOP (0) or DISPATCH_MODE_CONTINUE_ON_SUBTREE (1). */
    public final int dispatchMode;

    public InsetsAnimationBase(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public abstract void onPrepare(InsetsAnimationWrapper animation);

    public abstract DefaultSpec onStart(InsetsAnimationWrapper animation, DefaultSpec bounds);

    public abstract WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations);

    public abstract void onEnd(InsetsAnimationWrapper animation);
}
