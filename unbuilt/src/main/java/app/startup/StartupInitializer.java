/*
 * Creates the StartupComponent classes listed in a Bundle, together with their dependencies, once
 * each per StartupInitializer. getInstance builds the shared instance on first use.
 * discoverComponents keeps the keys whose value equals the androidx_startup string and initializes
 * each one. initializeComponent creates dependencies depth-first before the component itself and
 * caches each create() result in initializedComponents. A shared initializing set detects cycles
 * along the current chain.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tracing.Tracer;

public final class StartupInitializer {
    /**
     * Guards creation of instance in getInstance.
     */
    public static final Object lock = new Object();

    /**
     * The application context is kept instead of the one passed in, so the singleton holds no
     * activity.
     */
    public final Context appContext;
    /**
     * Classes found by discoverComponents; only subclasses of StartupComponent are added.
     */
    public final HashSet discoveredClasses;
    /**
     * Maps each component class to the value its create returned; later requests get this cached
     * value.
     */
    public final HashMap initializedComponents;

    public static volatile StartupInitializer instance;

    public StartupInitializer(Context context) {
        appContext = context.getApplicationContext();
        discoveredClasses = new HashSet<>();
        initializedComponents = new HashMap<>();
    }


    public static StartupInitializer getInstance(Context context) {
        // Double-checked locking: the volatile read skips the lock once instance is set, and the
        // second check stops two threads from both creating it. Later calls ignore their context.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public final void discoverComponents(Bundle bundle) {
        String startupValue = appContext.getString(R.string.androidx_startup);
        // A null bundle discovers and initializes nothing.
        if (bundle != null) {
            try {
                HashSet<Class> initializing = new HashSet<>();
                for (String key : bundle.keySet()) {
                    // getString with a null default gives null for missing or non-string values,
                    // which never equals startupValue.
                    if (startupValue.equals(bundle.getString(key, null))) {
                        // A matching key that cannot be loaded aborts with StartupException; a
                        // loaded class that is not a StartupComponent is skipped.
                        Class<?> clazz = Class.forName(key);
                        if (StartupComponent.class.isAssignableFrom(clazz)) {
                            discoveredClasses.add(clazz);
                        }
                    }
                }
                // start the initialization
                for (Class clazz : (HashSet<Class>) discoveredClasses) {
                    initializeComponent(clazz, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Root method to be called to start initialization of a StartupComponent.
     *
     * @param component Component (sub-class of {@link StartupComponent} to initialize.
     * @param initializing Temporary set used to track what's being initialized to avoid cycles.
     * @return Instance of initialized component.
     */
    @SuppressWarnings("unchecked")
    public final Object initializeComponent(@NonNull Class component, @NonNull HashSet initializing) {

        HashMap initialized = initializedComponents;
        boolean isEnabled = Tracer.isEnabled();
        try {
            if (isEnabled) {
                Tracer.beginSection(component.getSimpleName());
            }

            // A class already on the current chain means a cycle: if A depends on B and B depends
            // on A, the second request for A fails.
            if (initializing.contains(component)) {
                String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            Object result;
            if (!initialized.containsKey(component)) {
                initializing.add(component);

                try {
                    // Each component needs a no-argument constructor.
                    Constructor declaredConstructor = component.getDeclaredConstructor();
                    StartupComponent startupComponent =
                            (StartupComponent) declaredConstructor.newInstance();
                    List dependencies = startupComponent.dependencies();
                    if (!dependencies.isEmpty()) {
                        // Dependencies are created first, depth-first, so every listed dependency
                        // has a cached result before create runs.
                        for (Class clazz : (List<Class>) dependencies) {
                            if (!initialized.containsKey(clazz)) {
                                initializeComponent(clazz, initializing);
                            }
                        }
                    }
                    result = startupComponent.create(appContext);
                    // The class is removed only after create, so it stays on the chain while its
                    // dependencies run.
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable e) {
                    // Any failure, including a cycle found in a dependency, is wrapped in
                    // StartupException, and each enclosing call wraps it again.
                    throw new StartupException(e);
                }
            } else {
                // Already created, so the cached value is returned and nothing is constructed.
                result = initialized.get(component);
            }
            return result;

        } finally {
            Trace.endSection();
        }
    }

}
