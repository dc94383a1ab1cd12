/*
 * Stand-in for the platform's "AndroidKeyStore" JCA provider, which Robolectric lacks. It offers
 * a KeyStore of type AndroidKeyStore, whose secret keys live for the process (like keys in the
 * device's keystore, they are never written out), and a KeyGenerator for AES that takes a
 * KeyGenParameterSpec, makes a real AES key of the spec's size and stores it under the spec's
 * alias. The keys are plain AES keys, so Cipher.getInstance("AES/GCM/NoPadding") of the JDK
 * encrypts and decrypts with them. install() registers it where no such provider exists yet.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    // The keys of the process, by alias, with their creation dates
    private static final Map<String, SecretKey> KEYS = new LinkedHashMap<>();
    private static final Map<String, Date> CREATED = new LinkedHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Stand-in for the Android Keystore: AES keys kept for the process");
        put("KeyStore." + NAME, AndroidKeyStoreSpi.class.getName());
        put("KeyGenerator.AES", AesKeyGeneratorSpi.class.getName());
    }

    /**
     * Registers the provider unless one named AndroidKeyStore is there already. One left by
     * another Robolectric sandbox (this class from another class loader) is replaced.
     */
    public static synchronized void install() {
        Provider present = Security.getProvider(NAME);
        if (present != null) {
            if (present.getClass() == AndroidKeyStoreProvider.class
                    || !present.getClass().getName().equals(AndroidKeyStoreProvider.class.getName())) {
                return;
            }
            Security.removeProvider(NAME);
        }
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private static synchronized void store(String alias, SecretKey key) {
        KEYS.put(alias, key);
        CREATED.put(alias, new Date());
    }

    /** KeyStore "AndroidKeyStore": loaded with no stream; holds the secret keys of the process. */
    public static final class AndroidKeyStoreSpi extends KeyStoreSpi {

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("InputStream not supported");
            }
            if (password != null) {
                throw new IllegalArgumentException("password not supported");
            }
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Can not serialize AndroidKeyStore to OutputStream");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.get(alias);
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.containsKey(alias);
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (AndroidKeyStoreProvider.class) {
                return Collections.enumeration(new ArrayList<>(KEYS.keySet()));
            }
        }

        @Override
        public int engineSize() {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.size();
            }
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                return CREATED.get(alias);
            }
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                KEYS.remove(alias);
                CREATED.remove(alias);
            }
        }

        // Secret keys come only from the KeyGenerator; no certificates are kept

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            throw new KeyStoreException("Not supported by this stand-in");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Operation not supported because key encoding is unknown");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Not supported by this stand-in");
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }
    }

    /**
     * KeyGenerator "AES" of AndroidKeyStore: needs a KeyGenParameterSpec; makes a random AES key of
     * its size (128 bits when unset) and stores it under its alias.
     */
    public static final class AesKeyGeneratorSpi extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("Cannot initialize without a "
                        + KeyGenParameterSpec.class.getName() + " parameter");
            }
            KeyGenParameterSpec keySpec = (KeyGenParameterSpec) params;
            int size = keySpec.getKeySize() == -1 ? 128 : keySpec.getKeySize();
            if (size != 128 && size != 192 && size != 256) {
                throw new InvalidAlgorithmParameterException("Unsupported key size: " + size
                        + ". Supported: 128, 192, 256.");
            }
            this.spec = keySpec;
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("Cannot initialize without a "
                    + KeyGenParameterSpec.class.getName() + " parameter");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("Cannot initialize without a "
                    + KeyGenParameterSpec.class.getName() + " parameter");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized");
            }
            byte[] material = new byte[(spec.getKeySize() == -1 ? 128 : spec.getKeySize()) / 8];
            random.nextBytes(material);
            SecretKey key = new SecretKeySpec(material, "AES");
            store(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}
