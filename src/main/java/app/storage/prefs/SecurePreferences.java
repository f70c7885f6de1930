/*
 * Persists string pairs in SharedPreferences with both the key and the value encrypted. It also
 * keeps the plaintext pairs in a weak-keyed memory cache, so repeat reads skip the store and
 * decryption. The cipher key is derived once, on first use, from the subclass's getKeySource(),
 * and subclasses also supply the backing store. put, get and initKey all lock the instance, so key
 * creation and each store or lookup run one at a time.
 */
package app.storage.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.WeakHashMap;

import app.storage.util.Logger2;
import app.storage.util.KeyGenerator;
import app.storage.util.CipherUtil;

public abstract class SecurePreferences {
    /**
     * key 与 value 的加密密钥
     */
    protected String encryptKey;

    /**
     * Weak keys let the map drop an entry once its key string is no longer referenced elsewhere,
     * after which get falls back to reading and decrypting from the store.
     */
    private WeakHashMap<String, String> memoryCache = new WeakHashMap<>();

    private synchronized void initKey() {
        if (encryptKey == null) {
            encryptKey = KeyGenerator.generate(getKeySource());
            Logger2.log("mEncryptKey initialized");
        }
    }

    /**
     * A failed decrypt is logged and hands back the stored text unchanged instead of throwing, so
     * get can return ciphertext.
     */
    private String decrypt(String cipher) {
        if (cipher == null) {
            return cipher;
        }
        try {
            initKey();
            return CipherUtil.decrypt(encryptKey, cipher);
        } catch (Throwable t) {
            Logger2.logThrowable(t);
            return cipher;
        }
    }

    private String encrypt(String plain) {
        if (plain == null) {
            return plain;
        }
        // initKey runs outside the try, so an error while deriving the key reaches the caller
        // unwrapped rather than as IllegalStateException.
        initKey();
        try {
            return CipherUtil.encrypt(encryptKey, plain);
        } catch (Throwable t) {
            Logger2.logThrowable(t);
            // On failure an exception is thrown so nothing is stored in plain text.
            throw new IllegalStateException("encrypt failed", t);
        }
    }

    final public synchronized void put(String key, String value) {
        String encryptedKey = encrypt(key);
        String encryptedValue = encrypt(value);
        // commit writes synchronously before the plaintext pair is cached under the unencrypted
        // key.
        getPreferences().edit().putString(encryptedKey, encryptedValue).commit();
        if (memoryCache == null) {
            return;
        }
        memoryCache.put(key, value);
    }

    final public synchronized String get(String key) {
        if (memoryCache != null && memoryCache.containsKey(key)) {
            return memoryCache.get(key);
        } else {
            String encryptedKey = encrypt(key);
            // The "" default makes a missing entry and an empty stored value both end in null.
            String value = getPreferences().getString(encryptedKey, "");
            if (!TextUtils.isEmpty(value)) {
                value = decrypt(value);
                memoryCache.put(key, value);
                return value;
            } else {
                return null;
            }
        }
    }

    protected abstract SharedPreferences getPreferences();

    protected abstract String getKeySource();
}
