/*
 * A library object pairing two lambdas (kind 4), built once in SubscriptionComposablesKt's static
 * init from FoldLambdas kind 25 and AuxLambdas kind 8; nothing uses it.
 */
package unnamed;

public final class LambdaPair {
    public final FoldLambdas first;
    public final AuxLambdas second;
    public final byte kind;

    public LambdaPair(FoldLambdas first, AuxLambdas second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
