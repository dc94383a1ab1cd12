/*
 * Routes a packed two-float scroll delta through edge-glow effects before and after real
 * scrolling, so overscroll stretch can absorb or give back part of a drag. The x part sits in the
 * high 32 bits and the y part in the low 32 bits, and every PackedFloatPair value here uses that
 * layout. OverscrollState supplies the config, the EdgeEffectHolder, and through host.peer the
 * state whose scroll call does the real scrolling. applyOverscroll first lets pulled edges take
 * back delta, then scrolls the remainder, then turns what the scroll left over into new pulls or
 * releases, and returns the total amount consumed.
 */
package unnamed;

import android.widget.EdgeEffect;

public final class OverscrollDelegate {
    public final OverscrollState state;

    public OverscrollDelegate(OverscrollState overscrollState) {
        this.state = overscrollState;
    }

    /**
     * i is the direction byte, stored on the shared state before anything else. The result is the
     * consumed delta in the same packed layout as j.
     */
    public final long applyOverscroll(int i, long j) {
        OverscrollState overscrollState = this.state;
        overscrollState.direction = (byte) i;
        EdgeEffectHolder edgeEffectHolder = overscrollState.holder;
        // With no holder, or when the config allows neither overscroll nor enabling, the method
        // skips all edge handling and falls through to a plain scroll at the end.
        if (edgeEffectHolder != null && (overscrollState.config.canOverscroll() || overscrollState.config.isEnabled())) {
            byte b = overscrollState.direction;
            OverscrollState overscrollState3 = (OverscrollState) overscrollState.host.peer;
            EdgeEffectSet edgeEffectSet = edgeEffectHolder.edges;
            // A pending value still unset means no edge work is done yet, so the whole delta goes
            // straight to the peer's scroll.
            if (FloatUtils.isUnset(edgeEffectHolder.pending)) {
                long scrolled = overscrollState3.scroll(overscrollState3.pivot, j, overscrollState3.direction);
                return new PackedFloatPair(scrolled).packedValue;
            }
            // This runs once per holder. Every edge that is still pulling gets a zero pull so it
            // starts from a known state, and then initialized stops it from running again.
            if (!edgeEffectHolder.initialized) {
                if (EdgeEffectSet.isPulling(edgeEffectSet.leftEdge)) {
                    edgeEffectHolder.pullLeft(0L);
                }
                if (EdgeEffectSet.isPulling(edgeEffectSet.rightEdge)) {
                    edgeEffectHolder.pullRight(0L);
                }
                if (EdgeEffectSet.isPulling(edgeEffectSet.topEdge)) {
                    edgeEffectHolder.pullTop(0L);
                }
                if (EdgeEffectSet.isPulling(edgeEffectSet.bottomEdge)) {
                    edgeEffectHolder.pullBottom(0L);
                }
                edgeEffectHolder.initialized = true;
            }
            int i2 = FloatConstants.stable;
            // Direction 2 scales the delta by 4 for the edge pulls, and the pull results are
            // divided by it again. For example, with direction 2 and y = -10, the scaled y is -40.
            // A top pull returning -40 counts as the full -10, while a return of -12 counts as -3.
            float f = b == 2 ? 4.0f : 1.0f;
            long scaled = PackedFloatPair.scale(f, j);
            // The low 32 bits hold y. Only an edge that is already pulling, and whose delta points
            // back toward it, can consume y: negative for top, positive for bottom.
            int yBits = (int) (j & 4294967295L);
            float bottom2;
            if (Float.intBitsToFloat(yBits) != 0.0f) {
                if (EdgeEffectSet.isPulling(edgeEffectSet.topEdge) && Float.intBitsToFloat(yBits) < 0.0f) {
                    float pullTop = edgeEffectHolder.pullTop(scaled);
                    if (!EdgeEffectSet.isPulling(edgeEffectSet.topEdge)) {
                        edgeEffectSet.topEffect().finish();
                    }
                    bottom2 = pullTop == Float.intBitsToFloat((int) (scaled & 4294967295L)) ? Float.intBitsToFloat(yBits) : pullTop / f;
                } else if (EdgeEffectSet.isPulling(edgeEffectSet.bottomEdge) && Float.intBitsToFloat(yBits) > 0.0f) {
                    float pullBottom = edgeEffectHolder.pullBottom(scaled);
                    if (!EdgeEffectSet.isPulling(edgeEffectSet.bottomEdge)) {
                        edgeEffectSet.bottomEffect().finish();
                    }
                    bottom2 = pullBottom == Float.intBitsToFloat((int) (scaled & 4294967295L)) ? Float.intBitsToFloat(yBits) : pullBottom / f;
                } else {
                    bottom2 = 0.0f;
                }
            } else {
                bottom2 = 0.0f;
            }
            // x comes from the high bits and is treated the same way, with left taking negative
            // deltas and right taking positive ones.
            int xBits = (int) (j >> 32);
            float right;
            if (Float.intBitsToFloat(xBits) != 0.0f) {
                if (EdgeEffectSet.isPulling(edgeEffectSet.leftEdge) && Float.intBitsToFloat(xBits) < 0.0f) {
                    float pullLeft = edgeEffectHolder.pullLeft(scaled);
                    if (!EdgeEffectSet.isPulling(edgeEffectSet.leftEdge)) {
                        edgeEffectSet.leftEffect().finish();
                    }
                    if (pullLeft == Float.intBitsToFloat((int) (scaled >> 32))) {
                        right = Float.intBitsToFloat(xBits);
                    } else {
                        right = pullLeft / f;
                    }
                } else if (EdgeEffectSet.isPulling(edgeEffectSet.rightEdge) && Float.intBitsToFloat(xBits) > 0.0f) {
                    float pullRight = edgeEffectHolder.pullRight(scaled);
                    if (!EdgeEffectSet.isPulling(edgeEffectSet.rightEdge)) {
                        edgeEffectSet.rightEffect().finish();
                    }
                    if (pullRight == Float.intBitsToFloat((int) (scaled >> 32))) {
                        right = Float.intBitsToFloat(xBits);
                    } else {
                        right = pullRight / f;
                    }
                } else {
                    right = 0.0f;
                }
            } else {
                right = 0.0f;
            }
            // Packs the x and y amounts the edges consumed back into the shared layout.
            long j4 = ((long) Float.floatToRawIntBits(right) << 32) | (Float.floatToRawIntBits(bottom2) & 4294967295L);
            // When an edge consumed any delta, all effects are finished right away.
            if (!PackedFloatPair.isEqual(j4, 0L)) {
                edgeEffectHolder.finishAll();
            }
            // The edges' share is taken out of the delta and the rest is scrolled. j5 is what the
            // scroll consumed, and subtract2 is what neither the edges nor the scroll used.
            long subtract = PackedFloatPair.subtract(j, j4);
            long scrolled = overscrollState3.scroll(overscrollState3.pivot, subtract, overscrollState3.direction);
            long j5 = new PackedFloatPair(scrolled).packedValue;
            long subtract2 = PackedFloatPair.subtract(subtract, j5);
            // If a nonzero delta remained and the scroll actually moved, any edge that is still
            // pulling is released.
            if ((Float.intBitsToFloat((int) (subtract >> 32)) != 0.0f || Float.intBitsToFloat((int) (subtract & 4294967295L)) != 0.0f) && (Float.intBitsToFloat((int) (j5 >> 32)) != 0.0f || Float.intBitsToFloat((int) (j5 & 4294967295L)) != 0.0f) && (EdgeEffectSet.isPulling(edgeEffectSet.leftEdge) || EdgeEffectSet.isPulling(edgeEffectSet.topEdge) || EdgeEffectSet.isPulling(edgeEffectSet.rightEdge) || EdgeEffectSet.isPulling(edgeEffectSet.bottomEdge))) {
                edgeEffectHolder.releaseAll();
            }
            boolean r1;
            // Only direction 1 turns unused scroll into new stretch, and leftovers within ±0.5 are
            // ignored. A positive leftover pulls the left or top edge and a negative one pulls the
            // right or bottom edge, so a leftover x of 3 pulls left.
            if (b == 1) {
                boolean pulledX;
                if (Float.intBitsToFloat((int) (subtract2 >> 32)) > 0.5f) {
                    edgeEffectHolder.pullLeft(subtract2);
                    pulledX = true;
                } else if (Float.intBitsToFloat((int) (subtract2 >> 32)) < -0.5f) {
                    edgeEffectHolder.pullRight(subtract2);
                    pulledX = true;
                } else {
                    pulledX = false;
                }
                boolean pulledY;
                if (Float.intBitsToFloat((int) (subtract2 & 4294967295L)) > 0.5f) {
                    edgeEffectHolder.pullTop(subtract2);
                    pulledY = true;
                } else if (Float.intBitsToFloat((int) (subtract2 & 4294967295L)) < -0.5f) {
                    edgeEffectHolder.pullBottom(subtract2);
                    pulledY = true;
                } else {
                    pulledY = false;
                }
                r1 = pulledX || pulledY;
            } else {
                r1 = false;
            }
            // Edges in the released state get the original delta component that points toward
            // them. A StretchEdgeEffect adds it to offset and releases only once |offset| passes
            // maxOffset, while any other EdgeEffect releases at once.
            if (!PackedFloatPair.isEqual(subtract, 0L)) {
                boolean released;
                if (EdgeEffectSet.isReleased(edgeEffectSet.leftEdge) && Float.intBitsToFloat(xBits) < 0.0f) {
                    EdgeEffect leftEffect = edgeEffectSet.leftEffect();
                    float delta = Float.intBitsToFloat(xBits);
                    if (leftEffect instanceof StretchEdgeEffect) {
                        StretchEdgeEffect stretchEdgeEffect = (StretchEdgeEffect) leftEffect;
                        if (Math.abs(stretchEdgeEffect.offset += delta) > stretchEdgeEffect.maxOffset) {
                            stretchEdgeEffect.onRelease();
                        }
                    } else {
                        leftEffect.onRelease();
                    }
                    released = EdgeEffectSet.isReleased(edgeEffectSet.leftEdge);
                } else {
                    released = false;
                }
                if (EdgeEffectSet.isReleased(edgeEffectSet.rightEdge) && Float.intBitsToFloat(xBits) > 0.0f) {
                    EdgeEffect rightEffect = edgeEffectSet.rightEffect();
                    float delta = Float.intBitsToFloat(xBits);
                    if (rightEffect instanceof StretchEdgeEffect) {
                        StretchEdgeEffect stretchEdgeEffect2 = (StretchEdgeEffect) rightEffect;
                        if (Math.abs(stretchEdgeEffect2.offset += delta) > stretchEdgeEffect2.maxOffset) {
                            stretchEdgeEffect2.onRelease();
                        }
                    } else {
                        rightEffect.onRelease();
                    }
                    released = released || EdgeEffectSet.isReleased(edgeEffectSet.rightEdge);
                }
                if (EdgeEffectSet.isReleased(edgeEffectSet.topEdge) && Float.intBitsToFloat(yBits) < 0.0f) {
                    EdgeEffect topEffect = edgeEffectSet.topEffect();
                    float delta = Float.intBitsToFloat(yBits);
                    if (topEffect instanceof StretchEdgeEffect) {
                        StretchEdgeEffect stretchEdgeEffect3 = (StretchEdgeEffect) topEffect;
                        if (Math.abs(stretchEdgeEffect3.offset += delta) > stretchEdgeEffect3.maxOffset) {
                            stretchEdgeEffect3.onRelease();
                        }
                    } else {
                        topEffect.onRelease();
                    }
                    released = released || EdgeEffectSet.isReleased(edgeEffectSet.topEdge);
                }
                if (EdgeEffectSet.isReleased(edgeEffectSet.bottomEdge) && Float.intBitsToFloat(yBits) > 0.0f) {
                    EdgeEffect bottomEffect = edgeEffectSet.bottomEffect();
                    float delta = Float.intBitsToFloat(yBits);
                    if (bottomEffect instanceof StretchEdgeEffect) {
                        StretchEdgeEffect stretchEdgeEffect4 = (StretchEdgeEffect) bottomEffect;
                        if (Math.abs(stretchEdgeEffect4.offset += delta) > stretchEdgeEffect4.maxOffset) {
                            stretchEdgeEffect4.onRelease();
                        }
                    } else {
                        bottomEffect.onRelease();
                    }
                    released = released || EdgeEffectSet.isReleased(edgeEffectSet.bottomEdge);
                }
                r1 = released || r1;
            }
            // Any new pull, or an edge that still reports released, finishes all effects before
            // returning.
            if (r1) {
                edgeEffectHolder.finishAll();
            }
            // The edges' consumption plus the scroll's consumption, with each axis added
            // separately.
            return PackedFloatPair.add(j4, j5);
        }
        return overscrollState.scroll(overscrollState.pivot, j, i);
    }
}
