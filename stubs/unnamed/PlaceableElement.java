/*
 * Stand-in for androidx.compose.ui.layout.Placeable as Measurable.measure returns it (a marker
 * here; the coordinator is one).
 */
package unnamed;

public interface PlaceableElement {
}
