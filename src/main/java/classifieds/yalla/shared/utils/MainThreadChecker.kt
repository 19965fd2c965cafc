package classifieds.yalla.shared.utils

/** Each check throws IllegalStateException when called off the main thread. */
object MainThreadChecker {

    fun check() = checkMainThread()

    fun checkMainThread() = classifieds.yalla.shared.utils.checkMainThread()

    fun assertMainThread() = checkMainThread()

    fun mustBeOnMainThread() = checkMainThread()
}
