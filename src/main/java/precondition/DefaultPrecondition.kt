package precondition

import android.os.Build

/**
 * Met on Android 5.0 (API 21) and higher.
 */
class DefaultPrecondition : Precondition {
    override fun isMet(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
