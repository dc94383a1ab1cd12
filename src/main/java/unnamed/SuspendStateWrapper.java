/*
 * Continuation object for AppServices.fetchWithAuth, with an extra captured ns field. q records
 * the resumed result, sets the sign bit in state and calls fetchWithAuth again with null, null, 0
 * and this wrapper.
 */
package unnamed;

public final class SuspendStateWrapper extends kr {
   public ns captured;
   public Object result;
   public int state;
   public final AppServices owner;

   public SuspendStateWrapper(AppServices owner, kr completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.fetchWithAuth(null, null, 0, this);
   }
}
