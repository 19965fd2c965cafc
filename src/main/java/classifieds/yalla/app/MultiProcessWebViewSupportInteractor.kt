/*
 * On Android P and newer, gives each process its own WebView data directory suffix, built from the
 * name of the running process.
 */
package classifieds.yalla.app

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

class MultiProcessWebViewSupportInteractor {

    private fun Context.getProcessName(): String? {
        val pid = Process.myPid()
        // Picks the running app process whose pid matches this one, and yields null when none
        // matches.
        return (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses.orEmpty()
            .firstOrNull { it.pid == pid }
            ?.processName
    }

    fun configure(context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // setDataDirectorySuffix throws if a WebView was already used in this process, so
                // this must run before any WebView, and the exception is reported, not rethrown.
                WebView.setDataDirectorySuffix(context.getProcessName() + ".webview")
            }
        } catch (e: Exception) {
            RxErrorReporter.recordException(e, RxCrimeScene.create())
        }
    }
}
