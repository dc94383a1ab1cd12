/*
 * Composite key made of an Integer and any other object. left is dereferenced without a null
 * check, so it must not be null, while right may be null.
 */
package unnamed;

public final class JoinedKey {
    public final Object right;
    public final Integer left;

    public JoinedKey(Integer num, Object obj) {
        this.left = num;
        this.right = obj;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof JoinedKey) {
            JoinedKey joinedKey = (JoinedKey) obj;
            return this.left.equals(joinedKey.left) && SubscriptionComposablesKt.areEqual(this.right, joinedKey.right);
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = this.left.hashCode();
        Object obj = this.right;
        // An enum right value hashes by its ordinal and a null one by 0. For example, left 2 with
        // an enum of ordinal 1 gives 2*31+1 = 63.
        return (obj instanceof Enum ? ((Enum) obj).ordinal() : obj != null ? obj.hashCode() : 0) + (hashCode * 31);
    }

    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
