/*
 * Stand-in for androidx.compose.ui.semantics.SemanticsPropertyReceiver under the name BooleanNode
 * and ActionNode use (the same thing as PropertyReceiver).
 */
package unnamed;

public interface DrawScope extends PropertyReceiver {
}
