/*
 * Sets up a Bouncy Castle AES cipher in CBC mode with block padding, keyed for decryption once in
 * the constructor. Callers then feed ciphertext through the public cipher field.
 */
package app.crypto2;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public final class AesDecryptor {
    public final PaddedBufferedBlockCipher cipher;

    public AesDecryptor(byte[] secret, byte[]iv){
        final AESEngine aesEngine=new AESEngine();
        final CBCBlockCipher blockCipher = new CBCBlockCipher(aesEngine);
        cipher = new PaddedBufferedBlockCipher(blockCipher);
        KeyParameter keyParam = new KeyParameter(secret);
        CipherParameters params = new ParametersWithIV(keyParam,iv);

        // false selects decryption; init throws if the key is not 16, 24 or 32 bytes or the IV is
        // not one 16-byte block.
        cipher.init(false, params);
    }

}
