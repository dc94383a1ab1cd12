/*
 * Stand-in for androidx.compose.foundation's EdgeEffectWrapper: the four edge effects of an
 * overscroll container, made when first asked for (a plain EdgeEffect from Android 12, a
 * StretchEdgeEffect before), and whether one is being pulled or is animating back after a release.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectSet {
    public final Context context;
    public EdgeEffect leftEdge;
    public EdgeEffect rightEdge;
    public EdgeEffect topEdge;
    public EdgeEffect bottomEdge;

    public EdgeEffectSet(Context context) {
        this.context = context;
    }

    public static boolean isPulling(EdgeEffect effect) {
        return effect != null && (Build.VERSION.SDK_INT < 31 ? !effect.isFinished() : effect.getDistance() != 0.0f);
    }

    public static boolean isReleased(EdgeEffect effect) {
        return effect != null && !effect.isFinished() && !isPulling(effect);
    }

    private EdgeEffect create() {
        return Build.VERSION.SDK_INT >= 31 ? new EdgeEffect(context) : new StretchEdgeEffect(context);
    }

    public EdgeEffect leftEffect() {
        if (leftEdge == null) {
            leftEdge = create();
        }
        return leftEdge;
    }

    public EdgeEffect rightEffect() {
        if (rightEdge == null) {
            rightEdge = create();
        }
        return rightEdge;
    }

    public EdgeEffect topEffect() {
        if (topEdge == null) {
            topEdge = create();
        }
        return topEdge;
    }

    public EdgeEffect bottomEffect() {
        if (bottomEdge == null) {
            bottomEdge = create();
        }
        return bottomEdge;
    }
}
