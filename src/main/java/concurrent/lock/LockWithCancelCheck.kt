package concurrent.lock

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Acquires the lock in 50 ms attempts, running [checkCancelled] between them.
 * An [InterruptedException] while waiting is passed to [interruptedExceptionHandler].
 *
 * @param lock The lock to acquire
 */
class LockWithCancelCheck(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (ie: InterruptedException) -> Unit
) : DelegatingLock(lock) {

    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (ie: InterruptedException) -> Unit
    ) : this(
        ReentrantLock(), checkCancelled,
        interruptedExceptionHandler
    )

    /**
     * Retries every 50 ms, running checkCancelled between tries; an exception from it ends the
     * wait. On interrupt the handler runs and this returns without the lock held.
     */
    override fun lock() {
        try {
            while (!getLock().tryLock(
                    50,
                    TimeUnit.MILLISECONDS
                )) {
                checkCancelled.run()
            }
        } catch (ie: InterruptedException) {
            interruptedExceptionHandler(ie)
        }
    }
}
