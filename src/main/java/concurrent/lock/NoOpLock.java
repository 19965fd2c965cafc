/*
 * Shared SimpleLock whose lock and unlock do nothing, so any guarded code runs without mutual
 * exclusion.
 */
package concurrent.lock;

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

public final class NoOpLock implements SimpleLock {
    public static final NoOpLock INSTANCE = new NoOpLock();

    private NoOpLock() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
