/*
 * Stand-in for a Compose shape getter as the obfuscated files call it (most likely CircleShape;
 * unsure).
 */
package unnamed;

public final class fe1 {
    public static Shape a() {
        return Shapes.CIRCLE;
    }
}
