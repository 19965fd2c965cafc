/*
 * Base for screens that receive an Activity through onActivityAvailable and can check whether an
 * app package is installed.
 */
package classifieds.yalla.shared.conductor.screens

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

abstract class PackageAwareScreen() : Screen() {

    abstract fun onActivityAvailable(activity: Activity)

    protected fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // API 33 and later need the PackageInfoFlags overload. An absent package throws
            // NameNotFoundException, which is mapped to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val flags = PackageManager.PackageInfoFlags.of(0L)
                packageManager.getPackageInfo(packageName, flags)
            } else {
                packageManager.getPackageInfo(packageName, 0)
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
