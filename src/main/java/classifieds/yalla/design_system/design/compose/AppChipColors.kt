/*
 * Picks a chip's background and content colours from its enabled, focused and selected flags. Each
 * colour is returned as Compose State through rememberUpdatedState, so a reader of that state sees
 * the newest colour after recomposition. Disabled overrides every other flag, and focus overrides
 * selection.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
internal data class AppChipColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val disabledBackgroundColor: Color,
    private val disabledContentColor: Color,
    private val focusContent: Color,
    private val focusBackground: Color,
    private val selectedBackground: Color
) : ChipColorScheme {

    @Composable
    override fun backgroundColor(enabled: Boolean, focused: Boolean, selected: Boolean): State<Color> {
        // The flags are checked in order: disabled, then focused, then selected, then the default.
        // For example, enabled=true, focused=true and selected=true gives focusBackground, not
        // selectedBackground.
        return rememberUpdatedState(
            if (enabled) {
                if (focused) {
                    focusBackground
                } else {
                    if (selected) {
                        selectedBackground
                    } else {
                        backgroundColor
                    }
                }
            } else {
                disabledBackgroundColor
            }
        )
    }

    @Composable
    override fun contentColor(enabled: Boolean, focused: Boolean): State<Color> {
        // Selection has no content variant, so a selected chip keeps contentColor unless it is
        // focused or disabled.
        return rememberUpdatedState(
            if (enabled) {
                if (focused) {
                    focusContent
                } else {
                    contentColor
                }
            } else {
                disabledContentColor
            }
        )
    }
}
