/*
 * Composable wrapper that draws the controller's ContentUI as the body of an animated visibility
 * block.
 */
package classifieds.yalla.features.filter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class AnimatedContentBody(
    private val controller: FilterController
) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        controller.ContentUI()
    }
}
