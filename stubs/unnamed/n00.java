/*
 * Stand-in for an unidentified R8-merged library class SpecConstants builds twice (a source and a
 * kind byte), kept as data.
 */
package unnamed;

public final class n00 {
    public final ng1 source;
    public final byte kind;

    public n00(ng1 source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
