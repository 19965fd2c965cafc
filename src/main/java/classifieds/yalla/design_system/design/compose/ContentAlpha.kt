/*
 * Provides the current content opacity through composition, defaulting to fully opaque 1f.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.compositionLocalOf

val LocalContentAlpha = compositionLocalOf { 1f }
