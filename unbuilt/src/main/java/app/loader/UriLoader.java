/*
 * Turns a Uri with a file, content or android.resource scheme into a fetcher for its data through
 * a ContentResolver. Each nested factory is also the Opener: build returns a UriLoader holding
 * that factory, and buildLoadData asks it for a stream, parcel file descriptor or asset file
 * descriptor fetcher, keyed by the Uri.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.key.ObjectKey;
import load.Options;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** A simple {@link ModelLoader} for translating {@link android.net.Uri}s. */
public final class UriLoader<Data> implements ModelLoader {

  /**
   * Read-only, so handles always checks against these three schemes.
   */
  public static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
          ContentResolver.SCHEME_FILE,
          ContentResolver.SCHEME_CONTENT,
          ContentResolver.SCHEME_ANDROID_RESOURCE)));

  /**
   * Held as Object and cast back to Opener in buildLoadData; it is the factory that built this
   * loader.
   */
  public final Object opener;

  public UriLoader(Opener<Data> opener) {
    this.opener = opener;
  }

  @Override
  public boolean handles(Object model) {
    // A model that is not a Uri throws ClassCastException. A Uri with scheme content returns true,
    // one with scheme http returns false, and a Uri with no scheme gives null, which the set does
    // not contain, so false.
    Uri uri = (Uri) model;
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  @Override
  public LoadData buildLoadData(Object model, int width, int height,
                                               Options options) {
    Uri uri = (Uri) model;
    // Size and options are ignored; the Uri alone is the key and decides the fetcher.
    return new ModelLoader.LoadData<>(new ObjectKey(uri), ((Opener) opener).buildFetcher(uri));
  }

  public interface Opener<Data> {
    com.bumptech.glide.load.data.DataFetcher<Data> buildFetcher(Uri uri);
  }

  /** Loads {@link java.io.InputStream}s from {@link android.net.Uri}s. */
  public static final class StreamFactory
      implements ModelLoaderFactory<Uri, InputStream>,
          Opener<InputStream> {
    public final ContentResolver resolver;

    public StreamFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<InputStream> buildFetcher(Uri uri) {
      return new com.bumptech.glide.load.data.StreamLocalUriFetcher(resolver, uri);
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Passes itself as the opener, so loaders built here open Uris as InputStreams with this
      // factory's resolver.
      return new UriLoader<>(this);
    }
  }

  /** Loads {@link ParcelFileDescriptor}s from {@link android.net.Uri}s. */
  public static final class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
          Opener<ParcelFileDescriptor> {
    public final ContentResolver resolver;

    public ParcelFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<ParcelFileDescriptor> buildFetcher(Uri path) {
      return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(resolver, path);
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // The factory is the opener, yielding ParcelFileDescriptor fetchers.
      return new UriLoader<>(this);
    }
  }

  /** Load {@link android.content.res.AssetFileDescriptor}s from {@link android.net.Uri}s. */
  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
          Opener<AssetFileDescriptor> {
    public final ContentResolver resolver;

    public AssetFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<AssetFileDescriptor> buildFetcher(Uri path) {
      return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(resolver, path);
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<>(this);
    }
  }
}
