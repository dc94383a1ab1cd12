/*
 * Plays haptic feedback on a View. performFeedback picks the target view by kind, translates the
 * requested type through toPlatformConstant, and calls performHapticFeedback only when a platform
 * constant exists.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public final class HapticPerformer implements HapticFeedback {
   public final byte kind;
   public final View view;

   public HapticPerformer(View view, byte kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void performFeedback(int type) {
      View target;
      switch (this.kind) {
         case 0:
            target = this.view;
            break;
         default:
            // Any kind other than 0 requires the view to be an AndroidComposeView, or the cast
            // throws ClassCastException.
            target = (AndroidComposeView) this.view;
            break;
      }
      int constant = toPlatformConstant(type);
      if (constant != -1) {
         target.performHapticFeedback(constant);
      }
   }

   // Maps a feedback type to a platform constant, or -1 if it has none.
   private static int toPlatformConstant(int type) {
      int constant;
      // Listed types pass through unchanged, while any other type, such as 5, becomes -1 and
      // produces no feedback.
      switch (type) {
         case 0:
         case 1:
         case 3:
         case 6:
         case 9:
         case 13:
         case 16:
         case 17:
         case 21:
         case 22:
         case 23:
         case 26:
         case 27:
            constant = type;
            break;
         default:
            constant = -1;
            break;
      }
      int ignored = j22.a;
      // Before API 34 the newer constants fall back to older ones.
      if (constant != -1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
         // For example, type 21 yields 6 and type 27 yields 4 on API 33, while on API 34 and later
         // both are returned unchanged.
         switch (constant) {
            case 21:
            case 23:
            case 26:
               constant = 6;
               break;
            case 22:
            case 24:
            case 27:
               constant = 4;
               break;
            case 25:
               constant = 0;
               break;
            default:
               break;
         }
      }
      return constant;
   }
}
