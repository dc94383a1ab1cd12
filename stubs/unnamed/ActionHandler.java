/*
 * Stand-in for androidx.compose.ui.semantics.Role under the name BooleanNode uses (the same thing
 * as RoleSpec).
 */
package unnamed;

public interface ActionHandler extends RoleSpec {
}
