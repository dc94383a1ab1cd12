/*
 * Stand-in for androidx.compose.material3 Button's colours or shape parameter type (opaque here; unsure which).
 */
package unnamed;

public interface ui {
}
