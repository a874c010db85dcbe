/*
 * Transformation that leaves every resource unchanged, with one shared instance in IDENTITY.
 */
package app.decoder;

import android.content.Context;

import java.security.MessageDigest;

import imageload.Transformation;

import imageresource.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    public final static IdentityTransformation IDENTITY = new IdentityTransformation<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the disk cache key, so applying this transformation leaves the key as it
     * was.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
