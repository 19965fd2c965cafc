/*
 * Keeps two remembered flags. onFocusEvent sets the focus flag and resets the keyboard flag on
 * each gain of focus. While the field is focused, a LaunchedEffect keyed on keyboard visibility
 * records that the keyboard appeared and clears focus when it later hides.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager

/** Clears the focus of a focused field once the keyboard it opened is closed. */
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    // Without this flag, a field that gains focus while the keyboard is still hidden would lose
    // focus at once.
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    if (isFocused) {
        val imeIsVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        // Relaunches on each visibility flip. It is not composed while unfocused, so keyboard
        // changes made then are ignored.
        LaunchedEffect(imeIsVisible) {
            if (imeIsVisible) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusEvent {
        // Only real changes count, so repeated events with the same focus value do not reset the
        // keyboard flag.
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}
