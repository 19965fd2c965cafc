@file:JvmName("AppScaffold")

package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.staticCompositionLocalOf

/** The brand theme in use; screens without a provider get LALAFO. */
val LocalTheme = staticCompositionLocalOf { Theme.LALAFO }
