/*
 * Stand-in for androidx.compose.ui.semantics.Role (opaque here).
 */
package unnamed;

public interface RoleSpec {
}
