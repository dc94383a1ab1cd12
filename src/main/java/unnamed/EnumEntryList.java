/*
 * Renamed kotlin-stdlib enum entries list type (kotlin.enums.EnumEntries): the read-only list of an
 * enum's constants.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public interface EnumEntryList extends EnumEntries {
}
