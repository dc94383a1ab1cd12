/*
 * Stand-in for androidx.compose.material3 Button's border or content-padding parameter type (opaque here; unsure which).
 */
package unnamed;

public interface dg {
}
