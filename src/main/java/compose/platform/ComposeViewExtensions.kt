/*
 * Sets a ComposeView's Compose content and always wraps it in AppScaffold.
 */
package compose.platform

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import classifieds.yalla.design_system.design.compose.AppScaffold

fun ComposeView.setAppComposeContent(
    strategy: ViewCompositionStrategy? = null,
    content: @Composable () -> Unit
) {
    // A null strategy leaves the view's current composition strategy unchanged.
    strategy?.let { setViewCompositionStrategy(it) }
    setContent { AppScaffold(content = content) }
}
