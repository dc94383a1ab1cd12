/*
 * Stand-in for androidx.compose.foundation.MagnifierStyle (only its default here).
 */
package unnamed;

public final class ElementInfo {
    public static final ElementInfo DEFAULT = new ElementInfo();
}
