/*
 * Implementations receive messages through the instance method log, while the companion offers
 * static helpers that map straight onto logcat levels. The short names d, logError and e only
 * forward to the debug and error overloads. Java callers reach the @JvmStatic helpers on the
 * interface type. The one-argument log(message) has no @JvmStatic, so from Java it is called
 * through Logger.Companion.
 */
package logging

import android.util.Log

/** A log sink (NoOpLogger discards); the companion logs to logcat, the tag defaulting to [DEFAULT_TAG]. */
interface Logger {
    /**
     * This is the implementation's own sink. Calling Logger.log on the type name in Kotlin
     * resolves to the companion and goes to logcat instead.
     */
    fun log(message: String)

    companion object {
        private const val DEFAULT_TAG = "Lalafo"

        fun log(message: String) {
            Log.i(DEFAULT_TAG, message)
        }

        @JvmStatic
        fun log(tag: String, message: String) {
            Log.i(tag, message)
        }

        @JvmStatic
        fun log(tag: String, message: String, t: Throwable?) {
            Log.i(tag, message, t)
        }

        @JvmStatic
        fun log(t: Throwable) {
            // Throwables passed to any log overload are written at info level. Use error(t) when
            // they should appear at error level.
            Log.i(DEFAULT_TAG, t.message, t)
        }

        @JvmStatic
        fun debug(message: String) {
            Log.d(DEFAULT_TAG, message)
        }

        @JvmStatic
        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic
        fun info(message: String) {
            Log.i(DEFAULT_TAG, message)
        }

        @JvmStatic
        fun info(tag: String, message: String) {
            Log.i(tag, message)
        }

        @JvmStatic
        fun error(message: String) {
            Log.e(DEFAULT_TAG, message)
        }

        @JvmStatic
        fun error(message: String, t: Throwable?) {
            Log.e(DEFAULT_TAG, message, t)
        }

        @JvmStatic
        fun error(tag: String, message: String, t: Throwable?) {
            Log.e(tag, message, t)
        }

        @JvmStatic
        fun error(t: Throwable) {
            Log.e(DEFAULT_TAG, t.message, t)
        }

        @JvmStatic
        fun error(t: Throwable, message: String) {
            Log.e(DEFAULT_TAG, message, t)
        }

        // d(message) forwards to debug(message), logError(t, message) to error(t, message) and
        // e(t) to error(t), so their levels and tag match those overloads.
        @JvmStatic
        fun d(message: String) {
            debug(message)
        }

        @JvmStatic
        fun logError(t: Throwable, message: String) {
            error(t, message)
        }

        @JvmStatic
        fun e(t: Throwable) {
            error(t)
        }
    }
}
