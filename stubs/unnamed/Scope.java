/*
 * Stand-in for androidx.compose.foundation.layout's RowScopeInstance / BoxScopeInstance: the scope
 * object a Row, Box or button passes to its content.
 */
package unnamed;

public final class Scope {
    public static final Scope INSTANCE = new Scope();

    private Scope() {
    }
}
