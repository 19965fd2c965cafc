/*
 * Keyboard action callback that ignores its scope and only hides the soft keyboard; it does
 * nothing when no controller was given.
 */
package classifieds.yalla.features.filter

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardHideHandler(
    private val keyboardController: SoftwareKeyboardController?,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
