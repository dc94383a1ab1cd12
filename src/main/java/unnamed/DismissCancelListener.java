/*
 * A dialog cancel listener that holds an ow reference. Cancelling the dialog runs an empty
 * onCancel body.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {
   public final ow owner;

   @Override
   public final void onCancel(DialogInterface dialog) {
   }

   public DismissCancelListener(ow owner) {
      this.owner = owner;
   }
}
