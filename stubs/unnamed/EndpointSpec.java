/*
 * Stand-in for androidx.compose.foundation.IndicationNodeFactory under the name BooleanNode uses
 * (an Indication, IndicationSpec here).
 */
package unnamed;

public interface EndpointSpec extends IndicationSpec {
}
