/*
 * Decrypts a stream chunk by chunk, either with a StreamDecryptor or with AES whose IV arrives as
 * the stream's first bytes. In AES mode, process fills iv across as many calls as needed, tracking
 * progress in ivPos, then builds the AesDecryptor once and reuses it for every later chunk.
 */
package io.buffer;

import app.crypto2.AesDecryptor;
import crypto.StreamDecryptor;

public final class CipherStream
{
    public boolean usesAes;
    public StreamDecryptor decryptor;
    public AesDecryptor cipher;
    public boolean cipherReady;
    public byte[] key;
    public int ivPos;
    public byte[] iv;

    /**
     * With AES, the first iv.length bytes only go into iv. Together with key, they build the
     * cipher, and they produce no output. Returns null while collecting, or
     * when there is no output.
     */
    public final byte[] process(int length, byte[] input)
    {
        byte[] buf = this.iv;
        if(this.usesAes)
        {
            if(this.cipherReady)
            {
                AesDecryptor aes = this.cipher;
                int size = aes.cipher.getUpdateOutputSize(length);
                // Output is sized by getUpdateOutputSize for this update, so its length can differ
                // from length.
                byte[] out = size > 0 ? new byte[size]: null;
                aes.cipher.processBytes(input, 0, length, out, 0);
                return out;
            }
            // Example with a 16-byte iv: 10 input bytes give ivPos 10 and null; 20 more copy 6,
            // complete iv and decrypt the other 14.
            int toCopy = Math.min(buf.length - this.ivPos, length);
            System.arraycopy(input, 0, buf, this.ivPos, toCopy);
            int restLength = length - toCopy;
            this.ivPos += toCopy;
            if(this.ivPos == buf.length)
            {
                AesDecryptor aes = new AesDecryptor(this.key, buf);
                this.cipher = aes;
                this.cipherReady = true;
                if(restLength > 0)
                {
                    int size = aes.cipher.getUpdateOutputSize(restLength);
                    byte[] out = size > 0 ? new byte[size]: null;
                    aes.cipher.processBytes(input, toCopy, restLength, out, 0);
                    return out;
                }
            }
            return null;
        }
        // StreamDecryptor mode: the output always has exactly length bytes.
        byte[] out = new byte[length];
        this.decryptor.process(length, input, out);
        return out;
    }
}
