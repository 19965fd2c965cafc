/*
 * Sets Compose content on a ComposeView, wrapped in AppTheme, and first applies the given
 * composition strategy if one is passed; null keeps the view's current strategy.
 */
package classifieds.yalla.shared.presentation.compose.platform

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import classifieds.yalla.design_system.design.compose.AppTheme

fun ComposeView.setAppComposeContent(strategy: ViewCompositionStrategy? = null, content: @Composable () -> Unit) {
  if (strategy != null) setViewCompositionStrategy(strategy)
  setContent {
    AppTheme { content() }
  }
}
