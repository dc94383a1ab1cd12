/*
 * A second renamed copy of the kotlin-stdlib list index checks: the same checkElementIndex and
 * checkRangeIndexes as ListChecks, which it inherits.
 */
package unnamed;

public final class ListChecksFallback extends ListChecks {
}
