package classifieds.yalla.design_system.design.compose

import androidx.compose.ui.graphics.Color

/** Colors for highlighted content (paid or promoted items); unset slots stay Unspecified. */
data class HighlightColors(
    val main: Color = Color.Unspecified,
    val container: Color = Color.Unspecified,
    val onContainer: Color = Color.Unspecified
)
