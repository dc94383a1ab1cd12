/*
 * Stand-in for androidx.compose.foundation.Indication under the name RememberedContent uses (the
 * same thing as IndicationSpec).
 */
package unnamed;

public interface vd1 extends IndicationSpec {
}
