package ui.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Resolves a button's content and background color from the enabled and focused state.
 */
interface ButtonColorProvider {

    @Composable
    fun contentColor(enabled: Boolean, focused: Boolean): State<Color>

    @Composable
    fun backgroundColor(enabled: Boolean, focused: Boolean): State<Color>
}
