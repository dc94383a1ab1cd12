/*
 * Stand-in for Play services basement's GoogleCertificates.CertData: a signing certificate's
 * bytes; records are equal when the bytes are.
 */
package unnamed;

import java.util.Arrays;

public class SignatureRecord {
    public final byte[] bytes;

    public SignatureRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SignatureRecord && Arrays.equals(((SignatureRecord) other).bytes, bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
