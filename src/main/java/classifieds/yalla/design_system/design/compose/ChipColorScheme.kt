package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/** Background and content colours of a chip for its enabled, focused and selected state. */
interface ChipColorScheme {

    @Composable
    fun backgroundColor(enabled: Boolean, focused: Boolean, selected: Boolean): State<Color>

    @Composable
    fun contentColor(enabled: Boolean, focused: Boolean): State<Color>
}
