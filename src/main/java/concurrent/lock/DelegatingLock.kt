/*
 * Lock that forwards lock and unlock to a wrapped Lock, a new ReentrantLock by default; subclasses
 * reach it through getLock.
 */
package concurrent.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

/**
 * Proxy lock
 */
open class DelegatingLock(
    private val lock: Lock = ReentrantLock()
) : SimpleLock {
    protected fun getLock() = lock

    override fun lock() = lock.lock()

    override fun unlock() = lock.unlock()
}
