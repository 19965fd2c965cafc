/*
 * Renders the caller's progress indicator unchanged, as the loading branch that ButtonContent
 * fades in and out.
 */
package classifieds.yalla.design_system.design.compose.button

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
internal fun AnimatedVisibilityScope.ButtonLoadingContent(
    progressIndicator: @Composable () -> Unit
) {
    progressIndicator()
}
