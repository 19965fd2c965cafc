package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Each color is chosen from the enabled and checked pair; the thumb's shadow depends on neither.
 */
interface SwitchColors {
    @Composable
    fun borderColor(enabled: Boolean, checked: Boolean): State<Color>

    @Composable
    fun thumbColor(enabled: Boolean, checked: Boolean): State<Color>

    @Composable
    fun trackColor(enabled: Boolean, checked: Boolean): State<Color>

    @Composable
    fun shadowColor(): State<Color>
}
