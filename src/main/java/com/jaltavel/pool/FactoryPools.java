/*
 * Hands out reusable objects through a Pools.Pool that never reports empty. A FactoryPool wraps a
 * size-bounded androidx pool, asks its Factory for a new object when the wrapped pool has none,
 * and runs its Resetter on every release before handing the object back. threadSafe and
 * threadSafeList both wrap a SynchronizedPool; the list pool clears each list on release, while
 * threadSafe uses the shared do-nothing resetter.
 */
package com.jaltavel.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
    /**
     * Set once in the static block and shared by every element type.
     */
    private static final Resetter<Object> EMPTY_RESETTER;

    // Wraps a pool: creates instances when the pool is empty and resets them on release.
    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        @Override
        public T acquire() {
            // A null here means the wrapped pool is empty, so acquire returns null only if the
            // factory itself does.
            T t = this.pool.acquire();
            if (t == null) {
                t = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + t.getClass());
                }
            }
            // Poolable objects get setRecycled(false) on every acquire, whether pooled or new.
            if (t instanceof Poolable) {
                ((Poolable) t).getVerifier().setRecycled(false);
            }
            return t;
        }

        @Override
        public boolean release(T t) {
            // setRecycled(true) runs before the resetter and before the object goes back to the
            // wrapped pool.
            if (t instanceof Poolable) {
                ((Poolable) t).getVerifier().setRecycled(true);
            }
            // The resetter runs even when the wrapped pool then refuses the object because it is
            // full.
            this.resetter.reset(t);
            // A full SynchronizedPool returns false and keeps nothing, so the object is simply
            // dropped.
            return this.pool.release(t);
        }

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }
    }

    public interface Resetter<T> {
        void reset(T obj);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        StateVerifier getVerifier();
    }

    // The recycled-state verifier of a pooled object (Glide's own StateVerifier.setRecycled is not public).
    public interface StateVerifier {
        void setRecycled(boolean recycled);
    }

    private static <T> Resetter<T> emptyResetter() {
        // This unchecked cast holds for any T because reset never touches its argument.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    private static <T> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    private static <T extends Poolable> Pools.Pool<T> build(Pools.Pool<T> pool, Factory<T> factory) {
        return build(pool, factory, emptyResetter());
    }

    public static <T extends Poolable> Pools.Pool<T> threadSafe(int maxSize, Factory<T> factory) {
        return build(new Pools.SynchronizedPool<>(maxSize), factory);
    }

    /**
     * Same as threadSafeList(20).
     */
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        return threadSafeList(20);
    }

    public static <T> Pools.Pool<List<T>> threadSafeList(int maxSize) {
        Factory<List<T>> factory = new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        };
        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                // Clearing here means the next acquire gets an empty list; ArrayList.clear keeps
                // the backing array, so a reused list need not grow again.
                object.clear();
            }
        };
        // maxSize caps the idle lists kept, not the lists in use: with 20, a 21st release returns
        // false.
        return build(new Pools.SynchronizedPool<>(maxSize), factory, resetter);
    }

    static {
        // Shared resetter that leaves released objects untouched.
        EMPTY_RESETTER = new Resetter<Object>() {
            @Override
            public void reset(Object object) {
            }
        };
    }
}
