/*
 * Abstract iterator base over an array window set by initRange. Subclasses supply next, and remove
 * always throws because the collection is read-only.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ReadOnlyArrayIterator implements Iterator, KMappedMarker {
   public Object[] array;
   public int index;
   public int limit;

   public ReadOnlyArrayIterator() {
      // Starts on TrieNode.e.d so the array is never null before initRange replaces array, index
      // and limit.
      this.array = TrieNode.e.d;
   }

   public final void initRange(Object[] array, int index, int limit) {
      this.array = array;
      this.index = index;
      this.limit = limit;
   }

   @Override
   public final boolean hasNext() {
      return this.index < this.limit;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
