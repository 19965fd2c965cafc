package version

import android.content.Context
import common.AppVersionName

/** Reads the version name from the installed package; empty when the package reports none. */
class AppVersionSource(private val context: Context) : AppVersionName {

    override fun getName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
