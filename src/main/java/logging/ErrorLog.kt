/*
 * Every method forwards straight to android.util.Log. All but the three-argument warn use the
 * fixed TAG. log(message) writes at info level, while both log(t) and the logError overloads write
 * at error level.
 */
package logging

import android.util.Log

/** Logs errors, warnings and debug messages to logcat under one tag. */
object ErrorLog {
    private const val TAG = "Lalafo"

    @JvmStatic
    fun log(t: Throwable) {
        // t.message may be null, and the throwable is still passed on so its stack trace is
        // logged.
        Log.e(TAG, t.message, t)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logError(t: Throwable) {
        Log.e(TAG, t.message, t)
    }

    @JvmStatic
    fun logError(t: Throwable, message: String) {
        Log.e(TAG, message, t)
    }

    @JvmStatic
    fun error(e: Throwable, text: String) {
        Log.e(TAG, text, e)
    }

    @JvmStatic
    fun warn(t: Throwable, message: String) {
        Log.w(TAG, message, t)
    }

    /**
     * The caller's tag replaces TAG here, and t may be null so that only the message is written.
     */
    @JvmStatic
    fun warn(tag: String, message: String, t: Throwable?) {
        Log.w(tag, message, t)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
