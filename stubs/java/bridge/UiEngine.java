package bridge;

import android.util.Base64;

import config.ApiConfig;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * Stand-in for the app's embedded UI engine (not to be had here), the side that answers
 * MainApplication's channels: the domain channel with the API base URL setting, encrypt and
 * decrypt with RSA over a key pair it holds (Base64 text), and the decode-secret channel with no
 * value, as it holds no decoder.
 */
public final class UiEngine {
    private static UiEngine engine;

    private final KeyPair keys;

    private UiEngine() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
    }

    public static synchronized UiEngine get() {
        if (engine == null) {
            try {
                engine = new UiEngine();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return engine;
    }

    public PublicKey publicKey() {
        return keys.getPublic();
    }

    public MessageChannel domainChannel() {
        return new MessageChannel(message -> ApiConfig.INSTANCE.baseUrl());
    }

    public MessageChannel decodeSecretChannel() {
        return new MessageChannel(message -> null);
    }

    public MessageChannel encryptChannel() {
        return new MessageChannel(message -> rsa(Cipher.ENCRYPT_MODE, (String) message));
    }

    public MessageChannel decryptChannel() {
        return new MessageChannel(message -> rsa(Cipher.DECRYPT_MODE, (String) message));
    }

    private String rsa(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, keys.getPrivate());
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                return Base64.encodeToString(out, Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
