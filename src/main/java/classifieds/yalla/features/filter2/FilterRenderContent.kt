/*
 * Fills the content slot of an animated visibility block by handing all drawing to the
 * controller's renderContent.
 */
package classifieds.yalla.features.filter2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class FilterRenderContent(private val controller: FilterControllerV2) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedVisibilityScope) {
        controller.renderContent()
    }
}
