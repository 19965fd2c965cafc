package classifieds.yalla.shared.utils

import android.os.Looper

/**
 * Throws IllegalStateException when called off the main thread.
 */
fun checkMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "Expected to be called on the main thread but was " + Thread.currentThread().name
    }
}
