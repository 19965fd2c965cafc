/*
 * Posts and cancels runnables on the main thread through a Handler that init must create first,
 * and any call before init throws.
 */
package classifieds.yalla.app

import android.content.Context
import android.os.Handler

class RunOnUIThreadInteractor {

    @Volatile
    private lateinit var applicationHandler: Handler

    /**
     * Removes only runnables that are still waiting in the queue.
     */
    fun cancel(runnable: Runnable) {
        applicationHandler.removeCallbacks(runnable)
    }

    fun post(runnable: Runnable) {
        postWithDelay(runnable, 0)
    }

    fun runOnMain(block: () -> Unit) {
        post(Runnable(block))
    }

    fun postWithDelay(runnable: Runnable, delay: Long) {
        // A zero delay uses post, and any other value uses postDelayed.
        when (delay) {
            0L -> applicationHandler.post(runnable)
            else -> applicationHandler.postDelayed(runnable, delay)
        }
    }

    fun init(context: Context) {
        applicationHandler = Handler(context.mainLooper)
    }
}
