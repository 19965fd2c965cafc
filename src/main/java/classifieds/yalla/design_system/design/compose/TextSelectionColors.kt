/*
 * Declares a composition local for text selection colors. Its fallback, used when no provider is
 * present, gives the handle and the background the same color.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

internal val LocalTextSelectionColors: ProvidableCompositionLocal<TextSelectionColors> =
    compositionLocalOf {
        Color.e().let { TextSelectionColors(it, it) }
    }
