/*
 * Stand-in for the alignment-line map a lookahead delegate keeps (a MutableObjectIntMap: keys,
 * values and indexOf), kept as data.
 */
package unnamed;

import java.util.ArrayList;

public final class AlignmentLineMap {
    public final ArrayList<Object> keys = new ArrayList<>();
    public int[] values = new int[0];

    public int indexOf(Object key) {
        return keys.indexOf(key);
    }
}
