/*
 * A library lambda object (kind 8, the second half of SubscriptionComposablesKt's LambdaPair);
 * nothing calls it, so it holds only its kind.
 */
package unnamed;

public final class AuxLambdas {
    public final byte kind;

    public AuxLambdas(byte kind) {
        this.kind = kind;
    }
}
