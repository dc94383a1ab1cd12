/*
 * Stand-in for androidx.compose.material3 Button's shape or colours parameter type (opaque here; unsure which).
 */
package unnamed;

public interface nk1 {
}
