/*
 * Holds five highlight gradients and exposes them through a static composition local, so
 * descendants read whichever brushes an ancestor provides.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class AppBrushes(
    val purpleHighlight: Brush = Brush.linearGradient(listOf(Color.Unspecified)),
    val blueHighlight: Brush = Brush.linearGradient(listOf(Color.Unspecified)),
    val greenHighlight: Brush = Brush.linearGradient(listOf(Color.Unspecified)),
    val yellowHighlight: Brush = Brush.linearGradient(listOf(Color.Unspecified)),
    val orangeHighlight: Brush = Brush.linearGradient(listOf(Color.Unspecified))
)

/** Fallback when no brushes are provided: the defaults of every slot. */
val LocalAppConfig = staticCompositionLocalOf { AppBrushes() }
