/*
 * Wraps Timber logging calls behind one object and plants the trees that receive them.
 * enableCrashReporting must run first, because Timber drops every call while no tree is planted.
 */
package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

object AppLogger {

    fun logDebug(message: String?) {
        Timber.d(message)
    }

    fun log(message: String?) {
        logDebug(message)
    }

    fun logInfo(tag: String?, message: String?) {
        // tag!! throws NullPointerException on a null tag; the tag applies only to the next Timber
        // call, so these two lines must stay together.
        Timber.tag(tag!!)
        Timber.d(message)
    }

    fun logFormatted(format: String?, vararg args: Any?) {
        Timber.i(format, *args)
    }

    fun logWarning(tag: String?, message: String?) {
        Timber.tag(tag!!)
        Timber.w(message)
    }

    fun logException(t: Throwable?, msg: String?) {
        Timber.w(t, msg)
    }

    fun logExceptionWithMessage(t: Throwable?, msg: String?) {
        Timber.e(t, msg)
    }

    fun logError(tag: String?, message: String?, t: Throwable?) {
        Timber.tag(tag!!)
        Timber.e(t, message)
    }

    fun logThrowable(t: Throwable?) {
        Timber.e(t, "")
    }

    /**
     * The debug tree is optional, but the Crashlytics tree is planted on every call, so calling
     * this twice plants it twice.
     */
    fun enableCrashReporting(enableDebugTree: Boolean) {
        if (enableDebugTree) {
            Timber.plant(Timber.DebugTree())
        }
        Timber.plant(CrashlyticsTree())
    }

    class CrashlyticsTree : Timber.Tree() {

        // Only entries carrying a throwable are forwarded to Crashlytics.
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t != null) {
                FirebaseCrashlytics.getInstance().log(message)
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }

    }

}
