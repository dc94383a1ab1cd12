/*
 * A k00 factory that builds a new hn from its fixed capacity and config on every create call and
 * ignores the source. Two factories are equal when both fields match.
 */
package unnamed;

public final class SessionFactory implements k00 {
   public final int capacity;
   public final q00 config;

   public SessionFactory(int capacity, q00 config) {
      this.capacity = capacity;
      this.config = config;
   }

   @Override
   public final n12 create(nz1 source) {
      return new hn(this.capacity, this.config);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof SessionFactory) {
         SessionFactory that = (SessionFactory) other;
         if (that.capacity == this.capacity && SubscriptionComposablesKt.areEqual(that.config, this.config)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      int result = this.capacity * 31;
      // Hashes the same two fields that equals compares, so equal factories hash alike.
      return (this.config.hashCode() + result) * 31;
   }
}
