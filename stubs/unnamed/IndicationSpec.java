/*
 * Stand-in for androidx.compose.foundation.Indication (opaque here).
 */
package unnamed;

public interface IndicationSpec {
}
