/*
 * Object pools for reuse. create builds a thread-safe pool that holds a bounded number of idle
 * objects and makes new ones from a factory when it is empty. FactoryPool marks Poolable objects
 * as released or in use through their pool state. It also runs the resetter on each object before
 * returning it to the pool, and the default resetter does nothing.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

public final class Pools {
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };
    
    public interface Poolable {
        PoolState.Tracker getPoolState();
    }
    
    public interface Factory<T> {
        T create();
    }
    
    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final SynchronizedPool pool;

        public FactoryPool(SynchronizedPool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {
            // The released flag is set and the object reset before it goes back to the pool, even
            // when the pool is full and drops it.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().released = true;
            }
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }

        @Override
        public T acquire() {
            Object result = this.pool.acquire();
            // An empty pool gives null, so the factory makes a fresh object instead.
            if (result == null) {
                result = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    result.getClass().toString();
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().released = false;
            }
            return (T) result;
        }
    }
    
    public interface Resetter<T> {
        void reset(T instance);
    }
    
    /**
     * maxSize is the most idle instances kept. Releases beyond that are dropped, and release returns
     * false.
     */
    public static FactoryPool create(int maxSize, Factory factory) {
        SynchronizedPool pool = new SynchronizedPool<>(maxSize);
        return new FactoryPool<>(pool, factory, NOOP_RESETTER);
    }
}
