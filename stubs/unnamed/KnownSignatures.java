/*
 * Stand-in for Play services basement's GoogleCertificates (the Google release certificates). Their
 * data are not available here: the one record holds no bytes and matches no real signature.
 */
package unnamed;

public final class KnownSignatures {
    public static final SignatureRecord[] all = {new SignatureRecord(new byte[0])};
}
