package feature.provider

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag

/**
 * The AppCompatDelegate night mode the user chose (Project Loona). While the LOONA flag is off the
 * app stays light. Activities read the same mode as their theme storage.
 */
class LoonaStorage(
    private val context: Context,
    private val compositeFlagStateResolver: CompositeFlagStateResolver,
) {

    private val preferences = context.getSharedPreferences("loona_storage", Context.MODE_PRIVATE)

    // The accessors are also called as functions (getNightMode/setNightMode), so the property's
    // own JVM names differ.
    @get:JvmName("readNightMode")
    @set:JvmName("writeNightMode")
    var nightMode: Int
        get() = if (compositeFlagStateResolver.isEnabled(FeatureFlag.LOONA)) {
            preferences.getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        set(mode) = preferences.edit().putInt(KEY_NIGHT_MODE, mode).apply()

    fun getNightMode(): Int = nightMode

    fun setNightMode(mode: Int) {
        nightMode = mode
    }

    fun darkModeSetting(): Int = nightMode

    fun getThemeMode(): Int = nightMode

    /** The application's uiMode with its night bits set from the stored mode. */
    fun getUiMode(): Int {
        val uiMode = context.resources.configuration.uiMode
        val night = when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> uiMode and Configuration.UI_MODE_NIGHT_MASK
            else -> Configuration.UI_MODE_NIGHT_NO
        }
        return (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or night
    }

    private companion object {
        const val KEY_NIGHT_MODE = "night_mode"
    }
}
