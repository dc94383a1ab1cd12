/*
 * Stand-in for androidx.compose.material3 Button's content-padding or interaction-source parameter type (opaque here; unsure which).
 */
package unnamed;

public interface r21 {
}
