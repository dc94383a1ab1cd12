/*
 * Stand-in for androidx.compose.foundation's AndroidEdgeEffectOverscrollEffect as
 * OverscrollDelegate uses it: its edge effects (edges), the container size (pending, packed like
 * PackedFloatPair; NaN until known), whether the effects were set up, pulling an edge by a packed
 * delta (returns the part of it taken, on that edge's axis), and finishing or releasing all edges.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectHolder {
    public final EdgeEffectSet edges;
    public long pending = PackedFloatPair.pack(Float.NaN, Float.NaN);
    public boolean initialized;

    public EdgeEffectHolder(Context context) {
        this.edges = new EdgeEffectSet(context);
    }

    private static float pull(EdgeEffect effect, float delta, float size) {
        if (Build.VERSION.SDK_INT < 31) {
            effect.onPull(delta / size, 0.5f);
            return delta;
        }
        return effect.onPullDistance(delta / size, 0.5f) * size;
    }

    public float pullLeft(long delta) {
        return pull(edges.leftEffect(), PackedFloatPair.x(delta), PackedFloatPair.x(pending));
    }

    public float pullRight(long delta) {
        return -pull(edges.rightEffect(), -PackedFloatPair.x(delta), PackedFloatPair.x(pending));
    }

    public float pullTop(long delta) {
        return pull(edges.topEffect(), PackedFloatPair.y(delta), PackedFloatPair.y(pending));
    }

    public float pullBottom(long delta) {
        return -pull(edges.bottomEffect(), -PackedFloatPair.y(delta), PackedFloatPair.y(pending));
    }

    public void finishAll() {
        for (EdgeEffect effect : new EdgeEffect[] {edges.leftEdge, edges.rightEdge, edges.topEdge, edges.bottomEdge}) {
            if (effect != null) {
                effect.finish();
            }
        }
    }

    public void releaseAll() {
        for (EdgeEffect effect : new EdgeEffect[] {edges.leftEdge, edges.rightEdge, edges.topEdge, edges.bottomEdge}) {
            if (effect != null) {
                effect.onRelease();
            }
        }
    }
}
