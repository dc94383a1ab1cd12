/*
 * Listens for window insets and inset animations, and feeds two rails and the host from them.
 * topRail follows every inset dispatch. bottomRail and the host's applied insets change only when
 * no animation is pending, at animation end, or through run(). The flags animating and pendingEnd
 * are set in onPrepare. onStart clears animating, and onEnd or run() clears both. lastInsets holds
 * the newest insets until an end step applies them. When the host consumes insets, each callback
 * returns CONSUMED instead of the incoming value.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsetsAnimation;

import java.util.List;

public final class InsetsAnimationCallback extends InsetsAnimationBase implements Runnable, InsetsListener, View.OnAttachStateChangeListener {
    public final InsetsHost host;
    public boolean animating;
    public WindowInsetsCompat lastInsets;
    public boolean pendingEnd;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The latest insets are kept for onEnd or run(), which apply them once the animation
        // finishes.
        this.lastInsets = windowInsetsCompat;
        InsetsHost insetsHost = this.host;
        InsetsRail insetsRail = insetsHost.topRail;
        InsetsHolder insetsHolder = windowInsetsCompat.holder;
        // topRail is always updated, even while an animation is running.
        insetsRail.update(FlowBuilder.toInsetsValue(insetsHolder.getInsets(8)));
        if (this.animating) {
            // On API 30 only, run() is posted while animating; if onStart has not cleared the flag
            // by then, run() finishes the animation itself.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                view.post(this);
            }
        } else if (!this.pendingEnd) {
            insetsHost.bottomRail.update(FlowBuilder.toInsetsValue(insetsHolder.getInsets(8)));
            InsetsHost.applyInsets(insetsHost, windowInsetsCompat);
        }
        if (insetsHost.consume) {
            return WindowInsetsCompat.CONSUMED;
        }
        return windowInsetsCompat;
    }

    @Override
    public final void onEnd(InsetsAnimationWrapper insetsAnimationWrapper) {
        this.animating = false;
        this.pendingEnd = false;
        WindowInsetsCompat windowInsetsCompat = this.lastInsets;
        // Zero-duration animations and a missing lastInsets skip the update; in both cases only
        // the flags and lastInsets are reset.
        if (((WindowInsetsAnimation) insetsAnimationWrapper.animation.platform).getDurationMillis() > 0 && windowInsetsCompat != null) {
            InsetsHolder insetsHolder = windowInsetsCompat.holder;
            InsetsHost insetsHost = this.host;
            insetsHost.bottomRail.update(FlowBuilder.toInsetsValue(insetsHolder.getInsets(8)));
            insetsHost.topRail.update(FlowBuilder.toInsetsValue(insetsHolder.getInsets(8)));
            InsetsHost.applyInsets(insetsHost, windowInsetsCompat);
        }
        this.lastInsets = null;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List list) {
        InsetsHost insetsHost = this.host;
        // Every progress frame is applied to the host, but the rails are not updated here.
        InsetsHost.applyInsets(insetsHost, windowInsetsCompat);
        if (insetsHost.consume) {
            return WindowInsetsCompat.CONSUMED;
        }
        return windowInsetsCompat;
    }

    @Override
    public final void onPrepare(InsetsAnimationWrapper insetsAnimationWrapper) {
        // Both flags are set together; pendingEnd outlives animating, which onStart clears.
        this.animating = true;
        this.pendingEnd = true;
    }

    @Override
    public final DefaultSpec onStart(InsetsAnimationWrapper insetsAnimationWrapper, DefaultSpec defaultSpec) {
        this.animating = false;
        return defaultSpec;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Asks for an insets pass as soon as the view is attached, so onApplyWindowInsets fires
        // with current values.
        view.requestApplyInsets();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Does nothing unless onStart has not yet cleared animating. It then ends the animation
        // state and applies lastInsets to bottomRail and the host, but not to topRail, which was
        // already updated.
        if (this.animating) {
            this.animating = false;
            this.pendingEnd = false;
            WindowInsetsCompat windowInsetsCompat = this.lastInsets;
            if (windowInsetsCompat != null) {
                InsetsHost insetsHost = this.host;
                insetsHost.bottomRail.update(FlowBuilder.toInsetsValue(windowInsetsCompat.holder.getInsets(8)));
                InsetsHost.applyInsets(insetsHost, windowInsetsCompat);
                this.lastInsets = null;
            }
        }
    }

    public InsetsAnimationCallback(InsetsHost insetsHost) {
        // The superclass gets 1 when the host does not consume insets and 0 when it does.
        super(!insetsHost.consume ? 1 : 0);
        this.host = insetsHost;
    }
}
