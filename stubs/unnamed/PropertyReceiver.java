/*
 * Stand-in for androidx.compose.ui.semantics.SemanticsPropertyReceiver (set a property's value).
 */
package unnamed;

public interface PropertyReceiver {
    void set(Object key, Object value);
}
