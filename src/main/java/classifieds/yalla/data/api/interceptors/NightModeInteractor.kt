/*
 * Maps the app's night-mode setting to "light" or "dark" for the Theme header.
 */
package classifieds.yalla.data.api.interceptors

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

class NightModeInteractor (private val context: Context) {

      fun getThemeName(): String {
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> "light"
            AppCompatDelegate.MODE_NIGHT_YES -> "dark"
            else -> {
                // For follow-system and other modes, reads the night bits of the current
                // configuration; undefined bits or missing resources fall back to "light".
                when (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
                    Configuration.UI_MODE_NIGHT_NO -> "light"
                    Configuration.UI_MODE_NIGHT_YES -> "dark"
                    else -> "light"
                }
            }
        }
    }
}
