/*
 * Resolves a dropdown field's content and background colours from its enabled and focused flags.
 * Each colour is wrapped in State through rememberUpdatedState so readers follow the newest value.
 * Both methods use the same order: disabled colours first, then focus colours, then the plain
 * ones.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
internal data class AppDropdownColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
    private val focusContent: Color,
    private val focusBackground: Color
) : DropdownColors {
    @Composable
    override fun contentColor(enabled: Boolean, focused: Boolean): State<Color> =
        rememberUpdatedState(
            if (enabled) {
                // Focus only counts while the field is enabled; enabled=false with focused=true
                // gives disabledContentColor.
                if (focused) focusContent else contentColor
            } else {
                disabledContentColor
            }
        )

    @Composable
    override fun backgroundColor(enabled: Boolean, focused: Boolean): State<Color> =
        rememberUpdatedState(
            if (enabled) {
                if (focused) focusBackground else backgroundColor
            } else {
                disabledBackgroundColor
            }
        )
}
