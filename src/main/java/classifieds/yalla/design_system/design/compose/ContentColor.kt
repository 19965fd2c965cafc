/*
 * Provides the current content colour through composition, defaulting to Color.Unspecified when
 * unset.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalContentColor = compositionLocalOf { Color.Unspecified }
