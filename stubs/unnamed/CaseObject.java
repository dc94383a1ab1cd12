/*
 * Stand-in for small Compose singletons merged into one class and told apart by a kind byte
 * (which ones is not known; nothing reads them), kept as data.
 */
package unnamed;

public final class CaseObject {
    public final byte kind;

    public CaseObject(byte kind) {
        this.kind = kind;
    }
}
