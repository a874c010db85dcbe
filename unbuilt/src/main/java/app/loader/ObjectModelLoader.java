/*
 * Lets a model object pass through the loading pipeline unchanged as its own data. The factory
 * hands out one shared loader, which accepts every model and pairs an ObjectKey of the model with
 * a fetcher. The fetcher returns the model to its callback at once as local data, with nothing to
 * cancel or release.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.key.ObjectKey;
import load.DataSource;
import load.Options;

public final class ObjectModelLoader<Model> implements ModelLoader<Model, Model> {
    public static final ObjectModelLoader<?> instance = new ObjectModelLoader<>();

    public static final class ObjectModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        @NonNull
        public static final ObjectModelLoaderFactory<?> instance = new ObjectModelLoaderFactory<>();

        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
            // The shared wildcard instance is cast to the caller's type; one loader can serve
            // every Model because it holds no state.
            return (ModelLoader<Model, Model>) ObjectModelLoader.instance;
        }
    }

    @Override
    public boolean handles(Model model) {
        return true;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
        // Width, height and options are ignored; the key wraps the model itself.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ObjectFetcher<>(model));
    }

    public static final class ObjectFetcher<Model> implements com.bumptech.glide.load.data.DataFetcher<Model> {
        public final Model model;

        public ObjectFetcher(Model model) {
            this.model = model;
        }

        @NonNull
        @Override
        @SuppressWarnings({"unchecked"})
        public Class<Model> getDataClass() {
            // Reports the model's runtime class, so a null model throws NullPointerException here.
            return (Class<Model>) model.getClass();
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull com.bumptech.glide.Priority priority,
                @NonNull com.bumptech.glide.load.data.DataFetcher.DataCallback<? super Model> callback) {
            callback.onDataReady(model);
        }
    }
}
