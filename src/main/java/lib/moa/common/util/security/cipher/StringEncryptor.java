package lib.moa.common.util.security.cipher;

import com.tordavik.moa.cipher.AESUtil;
import com.tordavik.moa.cipher.ByteUtil;

import java.util.UUID;

/**
 * Encrypts a value to send with a command: AES/CBC under a key made fresh for each call.
 */
public class StringEncryptor {
    /**
     * @return {the key (16 characters), the encrypted value as hex}; the receiver decrypts the
     * second with the first.
     */
    public String[] encrypt(String content) {
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        try {
            byte[] encrypted = AESUtil.encrypt(content, key, AESUtil.Transformation_CBC_PKCS5Padding, "UTF-8");
            return new String[]{key, ByteUtil.ParseByte2HexStr(encrypted)};
        } catch (Exception e) {
            // A 16-character key and UTF-8 are always accepted.
            throw new IllegalStateException(e);
        }
    }
}
