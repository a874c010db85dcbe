/*
 * Wraps a non-null object as a Key. Equality and hashing delegate to the object, and the digest
 * receives the bytes of its toString in Key.CHARSET, so the object's equals, hashCode and toString
 * must agree for keys to behave consistently.
 */
package app.key;

import java.security.MessageDigest;

import util.Preconditions;

import keys.Key;

public final class ObjectKey implements Key {

    public final Object object;

    /**
     * Constructor for ObjectKey.
     *
     * @param object An object used to uniquely identify some data (equals/hashcode must be properly
     *               implemented).
     */
    public ObjectKey(Object object) {
        // The check runs before the field is assigned, because every other method dereferences
        // object without checking it.
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDigest(final MessageDigest messageDigest) {
        // Two objects with the same toString give identical digest bytes, even when their equals
        // methods say they differ.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }
    
    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
    
}
