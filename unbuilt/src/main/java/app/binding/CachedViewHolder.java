/*
 * Serves two roles, chosen by the constructor: a view binding over a FrameLayout and a TextView,
 * or a TypeCache built from a factory and a ConcurrentHashMap. The Object fields are cast inside
 * each method, so get works only on the factory form and getRoot only on the view form. get keys
 * entries by the Java class of the TypeKey.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.functions.Function1;

import bindings.ViewBinding;

import cache.CacheEntry;
import cache.TypeCache;

import interop.ClassMapping;

import java.util.concurrent.ConcurrentHashMap;

import support.TypeAdapter;

import types.TypeKey;

public final class CachedViewHolder implements ViewBinding, TypeCache {
    public final Object root;
    public final Object cache;

    public CachedViewHolder(FrameLayout frameLayout, TextView textView) {
        this.root = frameLayout;
        this.cache = textView;
    }

    /**
     * root holds the factory and cache a new ConcurrentHashMap keyed by Java class.
     */
    public CachedViewHolder(Function1 factory) {
        this.root = factory;
        this.cache = new ConcurrentHashMap();
    }

    @Override
    public TypeAdapter get(TypeKey typeKey) {
        Function1 factory = (Function1) this.root;
        ConcurrentHashMap entries = (ConcurrentHashMap) this.cache;
        Class<?> javaClass = ClassMapping.javaClassOf(typeKey);
        Object entry = entries.get(javaClass);
        if (entry == null) {
            // Under a race several threads may each call the factory, but putIfAbsent keeps the
            // first entry and every caller returns its value.
            Object newEntry = new CacheEntry<>((TypeAdapter) factory.invoke(typeKey));
            entry = entries.putIfAbsent(javaClass, newEntry);
            if (entry == null) {
                entry = newEntry;
            }
        }
        return ((CacheEntry) entry).value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return (FrameLayout) this.root;
    }
}
