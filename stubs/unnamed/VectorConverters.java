/*
 * Stand-in for androidx.compose.animation.core's Dp.VectorConverter (opaque here).
 */
package unnamed;

public final class VectorConverters {
    public static final Object dp = new Object();
}
