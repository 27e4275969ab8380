package com.bumptech.glide.s.m;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool helpers: objects are created on demand when a pool is empty and go through a resetter on
 * release.
 */
public final class a_2 {
    private static final g_2<Object> a;

    // Wraps a pool: creates instances when the pool is empty and resets them on release.
    private static final class e_2<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> c;
        private final d_2<T> a;
        private final g_2<T> b;

        @Override
        public T acquire() {
            // Take an idle instance first. The factory is called only when the wrapped pool
            // returns null.
            T t = this.c.acquire();
            if (t == null) {
                t = this.a.a();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + t.getClass());
                }
            }
            // f_2 objects get b(false) on every acquire, whether pooled or new.
            if (t instanceof f_2) {
                ((f_2) t).b().b(false);
            }
            return t;
        }

        @Override
        public boolean release(T t) {
            // b(true) runs before the resetter and before the object goes back to the wrapped
            // pool.
            if (t instanceof f_2) {
                ((f_2) t).b().b(true);
            }
            this.b.a(t);
            // Returns the wrapped pool's own release result unchanged.
            return this.c.release(t);
        }

        e_2(Pools.Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }
    }

    public interface g_2<T> {
        void a(T obj);
    }

    public interface d_2<T> {
        T a();
    }

    public interface f_2 {
        c_2 b();
    }

    // The recycled-state verifier of a pooled object (Glide's own StateVerifier.setRecycled is not public).
    public interface c_2 {
        void b(boolean recycled);
    }

    /**
     * The cast is unchecked. It holds for any T because the shared resetter never reads its
     * argument.
     */
    private static <T> g_2<T> c() {
        return (g_2<T>) a;
    }

    private static <T> Pools.Pool<T> b(Pools.Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
        return new e_2<>(pool, factory, resetter);
    }

    private static <T extends f_2> Pools.Pool<T> a(Pools.Pool<T> pool, d_2<T> factory) {
        return b(pool, factory, c());
    }

    /**
     * Keeps at most maxSize idle instances. Released objects are not reset.
     */
    public static <T extends f_2> Pools.Pool<T> d(int maxSize, d_2<T> factory) {
        return a(new Pools.SynchronizedPool<>(maxSize), factory);
    }

    /**
     * Same as f(20).
     */
    public static <T> Pools.Pool<List<T>> e() {
        return f(20);
    }

    /**
     * Released lists are cleared, so every acquired list starts empty.
     */
    public static <T> Pools.Pool<List<T>> f(int maxSize) {
        d_2<List<T>> factory = new d_2<List<T>>() {
            @Override
            public List<T> a() {
                return new ArrayList<>();
            }
        };
        g_2<List<T>> resetter = new g_2<List<T>>() {
            @Override
            public void a(List<T> object) {
                object.clear();
            }
        };
        return b(new Pools.SynchronizedPool<>(maxSize), factory, resetter);
    }

    static {
        // Shared resetter that leaves released objects untouched.
        a = new g_2<Object>() {
            @Override
            public void a(Object object) {
            }
        };
    }
}
