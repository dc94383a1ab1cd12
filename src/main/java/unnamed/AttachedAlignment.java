/*
 * A value type whose instances all compare equal to each other. They share one fixed hash code, as
 * equals requires, and print a fixed description built from ConstantHolder.VerticalTop.
 */
package unnamed;

public final class AttachedAlignment {
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (!(other instanceof AttachedAlignment)) {
            return false;
         } else {
            // Both alignments are the same constant, so it is only compared with itself.
            HorizontalAlignment alignment = ConstantHolder.emptyKeyB;
            if (!alignment.equals(alignment) || !alignment.equals(alignment)) {
               return false;
            }

            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is constant because every AttachedAlignment equals every other, so equal objects
      // always get equal hashes.
      return -267246699;
   }

   @Override
   public final String toString() {
      HorizontalAlignment alignment = ConstantHolder.emptyKeyB;
      return "Attached(alwaysMinimize=false, minimizedAlignment=" + alignment + ", expandedAlignment=" + alignment + ")";
   }
}
