/*
 * Base for back-navigation callbacks. Subclasses implement handleOnBackPressed and may override
 * the empty onAttached, onBackStarted and onBackProgressed hooks, while setEnabled pushes the
 * enabled state to every registered lz0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BackCallbackHandler {
   public final CopyOnWriteArrayList listeners;
   public final ArrayList onBackPressedCallbacks = new ArrayList();
   public boolean isEnabled;

   public BackCallbackHandler(boolean enabled) {
      this.isEnabled = enabled;
      this.listeners = new CopyOnWriteArrayList();
   }

   public abstract void handleOnBackPressed();

   public void onAttached() {
   }

   public void onBackProgressed(BackEventCompat event) {
   }

   public void onBackStarted(BackEventCompat event) {
   }

   public final void setEnabled(boolean enabled) {
      this.isEnabled = enabled;
      ArrayList callbacks = this.onBackPressedCallbacks;
      int size = callbacks.size();

      for (int i = 0; i < size; i++) {
         lz0 callback = (lz0) callbacks.get(i);
         // Each lz0 ends up on only if its own e flag and the new state are both true, so
         // setEnabled(false) turns all of them off.
         callback.f(callback.e && enabled);
      }

   }
}
