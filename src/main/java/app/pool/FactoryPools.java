/*
 * Builds object pools that create on demand. TrackingPool wraps a SynchronizedPool: acquire takes
 * a pooled object or builds one with the Factory, and release resets the object before returning
 * it to the inner pool. Objects that implement Poolable get their pool state flagged as recycled
 * on release and unflagged on acquire. createListPool pairs an ArrayList factory with a resetter
 * that clears the list, so reused lists start empty.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import androidx.core.util.Pools.Pool;
import app.pool2.SynchronizedPool;

public abstract class FactoryPools {

    public interface Factory {
        Object create();
    }

    public interface Resetter {
        void reset(Object obj);
    }

    public interface Poolable {
        ModalBlock getPoolState();
    }

    /**
     * Shared resetter that leaves objects untouched; it is used when a pool has nothing to clear.
     */
    private static final Resetter NOOP_RESETTER = new Resetter() {
        @Override
        public void reset(Object obj) {
        }
    };

    /**
     * The factory is only used when the wrapped pool returns null, so it must never return null
     * itself, or the getClass call below throws.
     */
    private static final class TrackingPool implements Pool {
        private final Factory factory;
        private final Pool wrappedPool;
        private final Resetter resetter;

        TrackingPool(Pool wrappedPool, Factory factory, Resetter resetter) {
            this.wrappedPool = wrappedPool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(Object obj) {
            // The object is flagged as recycled before it is reset and handed back, so an object
            // still held elsewhere shows as recycled.
            if (obj instanceof Poolable) {
                ((Poolable) obj).getPoolState().setRecycled(true);
            }
            this.resetter.reset(obj);
            // Returns the inner pool's answer. When that is false the object has still been reset
            // and flagged, but it is simply dropped.
            return this.wrappedPool.release(obj);
        }

        @Override
        public Object acquire() {
            Object obj = this.wrappedPool.acquire();
            // A null from the inner pool means the pool is empty, so a fresh object is created
            // instead of failing.
            if (obj == null) {
                obj = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    new StringBuilder().append("Created new ").append(obj.getClass());
                }
            }
            // Fresh and reused objects are both unflagged here, so every acquired Poolable reports
            // itself as not recycled.
            if (obj instanceof Poolable) {
                ((Poolable) obj).getPoolState().setRecycled(false);
            }
            return obj;
        }
    }

    private static Pool wrapWithFactory(Pool pool, Factory factory) {
        return wrapPool(pool, factory, getNoopResetter());
    }

    private static Pool wrapPool(Pool pool, Factory factory, Resetter resetter) {
        return new TrackingPool(pool, factory, resetter);
    }

    private static Resetter getNoopResetter() {
        return NOOP_RESETTER;
    }

    /**
     * Uses the no-op resetter, so released objects keep their contents; size is handed to
     * SynchronizedPool.
     */
    public static Pool createSizedPool(int size, Factory factory) {
        return wrapWithFactory(new SynchronizedPool(size), factory);
    }

    /**
     * This is a list pool with size 20.
     */
    public static Pool createDefaultPool() {
        return createListPool(20);
    }

    /**
     * Every released list is cleared before it is pooled. For example, releasing [a, b] and then
     * acquiring again yields an empty list, not a new one.
     */
    public static Pool createListPool(int size) {
        return wrapPool(new SynchronizedPool(size), new Factory() {
            @Override
            public List create() {
                return new ArrayList<>();
            }
        }, new Resetter() {
            @Override
            public void reset(Object obj) {
                clearList((List) obj);
            }

            public void clearList(List list) {
                list.clear();
            }
        });
    }
}
