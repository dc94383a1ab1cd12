/*
 * X25519 (Curve25519) keys as WireGuard uses them, raw 32 bytes, on the JDK's XDH provider:
 * private-key clamping and the public key of a private key.
 */
package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;

import javax.crypto.KeyAgreement;

public final class Curve25519Keys {
    /** The curve's base point, u = 9. */
    private static final BigInteger BASE_POINT = BigInteger.valueOf(9);

    private Curve25519Keys() {
    }

    /** A copy of the 32 bytes with the low 3 bits cleared, bit 255 cleared and bit 254 set. */
    public static byte[] clampPrivateKey(byte[] key) {
        byte[] clamped = key.clone();
        clamped[0] &= (byte) 248;
        clamped[31] &= 127;
        clamped[31] |= 64;
        return clamped;
    }

    /** The 32-byte public key: X25519 of the private key and the base point. */
    public static byte[] derivePublicKey(byte[] privateKey) {
        try {
            KeyFactory factory = KeyFactory.getInstance("XDH");
            PrivateKey secret = factory.generatePrivate(new XECPrivateKeySpec(NamedParameterSpec.X25519, privateKey));
            PublicKey base = factory.generatePublic(new XECPublicKeySpec(NamedParameterSpec.X25519, BASE_POINT));
            KeyAgreement agreement = KeyAgreement.getInstance("XDH");
            agreement.init(secret);
            agreement.doPhase(base, true);
            return agreement.generateSecret();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("X25519 is not available", e);
        }
    }
}
