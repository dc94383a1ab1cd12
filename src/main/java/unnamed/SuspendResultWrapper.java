/*
 * Continuation object for a suspending call on ba. q stores the delivered result, sets the sign
 * bit of state, and re-enters owner.k with a null first argument and this wrapper.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResultWrapper extends kr {
   public Object result;
   public int state;
   public final ba owner;

   public SuspendResultWrapper(ba owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.k(null, this);
   }
}
