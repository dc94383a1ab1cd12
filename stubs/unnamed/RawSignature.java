/*
 * Stand-in for Play services basement's CertData built from a package's signature bytes.
 */
package unnamed;

public final class RawSignature extends SignatureRecord {
    public RawSignature(byte[] bytes) {
        super(bytes);
    }
}
