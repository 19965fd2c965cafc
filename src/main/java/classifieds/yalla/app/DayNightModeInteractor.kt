/*
 * Applies the stored night mode as AppCompat's default only when it is explicitly no or yes, and
 * any other stored value leaves the default untouched.
 */
package classifieds.yalla.app

import androidx.appcompat.app.AppCompatDelegate
import feature.provider.LoonaStorage

class DayNightModeInteractor(
  private val loonaStorage: LoonaStorage,
) {

  fun applyDefaultNightMode() {
    val mode = loonaStorage.nightMode
    if (mode == AppCompatDelegate.MODE_NIGHT_NO || mode == AppCompatDelegate.MODE_NIGHT_YES) {
      AppCompatDelegate.setDefaultNightMode(mode)
    }
  }
}
