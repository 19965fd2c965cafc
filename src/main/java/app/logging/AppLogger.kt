package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

object AppLogger {

    fun logDebug(message: String?) {
        Cd.a_2.a(message)
    }

    fun logInfo(tag: String?, message: String?) {
        // tag must not be null, because the !! throws NullPointerException before anything is
        // logged.
        Cd.a_2.n(tag!!)
        Cd.a_2.a(message)
    }

    fun logFormatted(format: String?, vararg args: Any?) {
        Cd.a_2.c(format, *args)
    }

    fun logWarning(tag: String?, message: String?) {
        Cd.a_2.n(tag!!)
        Cd.a_2.a(message)
    }

    fun logException(t: Throwable?, msg: String?) {
        Cd.a_2.b(t, msg)
    }

    fun logExceptionWithMessage(t: Throwable?, msg: String?) {
        Cd.a_2.d(t, msg)
    }

    fun logError(tag: String?, message: String?, t: Throwable?) {
        Cd.a_2.n(tag!!)
        Cd.a_2.d(t, message)
    }

    fun logThrowable(t: Throwable?) {
        Cd.a_2.d(t, "")
    }

    /**
     * CrashlyticsTree is passed on every call, and the debug tree only when enableDebugTree is
     * true.
     */
    fun enableCrashReporting(enableDebugTree: Boolean) {
        if (enableDebugTree) {
            Cd.a_2.m(Cd.a_2.a_3())
        }
        Cd.a_2.m(CrashlyticsTree())
    }

    class CrashlyticsTree : Cd.a_2.c_2() {

        // Only entries carrying a throwable are forwarded to Crashlytics.
        override fun k(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t != null) {
                FirebaseCrashlytics.getInstance().log(message)
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }

    }

}
