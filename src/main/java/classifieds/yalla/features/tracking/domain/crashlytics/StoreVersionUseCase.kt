package classifieds.yalla.features.tracking.domain.crashlytics

import android.content.Context

class StoreVersionUseCase(private val context: Context) {

    // Falls back to "nope" when the installer is unknown or the lookup fails
    fun getInstallerPackage(): String {
        val out = try {
            context.packageManager.getInstallerPackageName(context.packageName)
                ?: "nope"
        } catch (th: Throwable) {
            "nope:${th.message}"
        }
        return out
    }
}
