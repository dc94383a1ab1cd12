/*
 * Stand-in for material3 ButtonDefaults.MinWidth and MinHeight, in dp, under the names
 * ComposeLambda uses.
 */
package unnamed;

public final class SpacingValues {
    public static final float horizontal = 58.0F;
    public static final float vertical = 40.0F;
}
