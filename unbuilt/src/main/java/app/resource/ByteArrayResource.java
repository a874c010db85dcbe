/*
 * Holds a non-null byte array as a LoadedResource. get returns the same array it was given, the
 * size is its length in bytes, and recycle releases nothing.
 */
package app.resource;

import androidx.annotation.NonNull;

import engine.LoadedResource;

import util.Checks;

public final class ByteArrayResource implements LoadedResource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        Checks.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
