/*
 * Stand-in for an unidentified R8-merged library class (one kind byte) SpecConstants passes to
 * n00, kept as data.
 */
package unnamed;

public final class ng1 {
    public final byte kind;

    public ng1(byte kind) {
        this.kind = kind;
    }
}
