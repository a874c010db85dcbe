/*
 * Pairs an integer index with another Key so that both take part in equality, hashing and the
 * digest. Two composite keys match only when both their indexes and their inner keys are equal.
 */
package app.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.Util;

import keys.Key;

public final class CompositeKey implements Key {
    public final int index;
    public final Key key;

    public CompositeKey(final int index, final Key key) {
        this.index = index;
        this.key = key;
    }

    @Override
    public void updateDigest(final MessageDigest digest) {
        key.updateDigest(digest);
        // The inner key's bytes come first, then the index as four big-endian bytes; for example,
        // index 1 adds 00 00 00 01.
        digest.update(ByteBuffer.allocate(4).putInt(index).array());
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof CompositeKey) {
            final CompositeKey other = (CompositeKey) o;
            // A null inner key makes equals, hashCode and updateDigest throw.
            return (index == other.index) && key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hash(index, key);
    }
    
}
