/*
 * Stand-in for androidx.compose.foundation.text.selection's BoundaryFunction (SelectionAdjustment):
 * the packed TextRange of the boundary around offset.
 */
package unnamed;

public interface BoundaryResolver {
    long boundaryAt(SelectionLayout layout, int offset);
}
