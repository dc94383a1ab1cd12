/*
 * Stand-in for androidx.compose.material3.ButtonElevation (opaque here).
 */
package unnamed;

public interface xi {
}
