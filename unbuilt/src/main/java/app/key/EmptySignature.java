/*
 * A stateless Key whose digest update adds no bytes, exposed through one shared instance. It keeps
 * default identity equality.
 */
package app.key;

import java.security.MessageDigest;

import keys.Key;

public final class EmptySignature implements Key {

    public static final EmptySignature instance = new EmptySignature();

    @Override
    public void updateDigest(final MessageDigest messageDigest) {
        // Do nothing
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

}
