/*
 * Stand-in for androidx.compose.material3's shape tokens (ShapeKeyTokens) and their lookup
 * (ShapeKeyTokens.value, read from the theme's shapes): the material3 default shapes.
 */
package unnamed;

public enum ShapeResolver {
    CORNER_SMALL(8f),
    CORNER_MEDIUM(12f),
    CORNER_LARGE(16f),
    CORNER_EXTRA_LARGE(28f),
    CORNER_FULL(-1f);

    public final float radius;

    ShapeResolver(float radius) {
        this.radius = radius;
    }

    public static ShapeValue fromToken(ShapeResolver token, ComposeContext composer) {
        return token.radius < 0 ? Shapes.CIRCLE : Shapes.rounded(token.radius);
    }
}
