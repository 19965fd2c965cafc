/*
 * Gets PackageInfo across Android versions. On TIRAMISU (API 33) and later, the int flags are
 * wrapped in PackageInfoFlags for the newer overload; earlier versions receive them directly.
 */
package classifieds.yalla.shared

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
	} else {
		getPackageInfo(packageName, flags)
	}
}
