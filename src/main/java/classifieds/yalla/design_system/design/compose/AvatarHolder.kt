package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Fills an avatar slot with the icon tint while its image loads, or after the load failed.
 */
@Composable
fun avatarHolder() {
    Box(Modifier.fillMaxSize().background(AppTheme.colors.icon.tint))
}
