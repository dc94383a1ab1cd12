/*
 * A library lambda object (kind 2) that SubscriptionComposablesKt's static init builds; nothing
 * calls it, so it holds only its kind.
 */
package unnamed;

public final class TaggedHandle {
    public final byte kind;

    public TaggedHandle(byte kind) {
        this.kind = kind;
    }
}
