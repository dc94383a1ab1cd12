/*
 * Stand-in for androidx.compose.foundation.Indication, as RememberedContent uses it (the
 * same thing as IndicationSpec).
 */
package unnamed;

public interface Indication extends IndicationSpec {
}
