/*
 * Holds a composable lambda and draws it when renderAnimated is called from inside an
 * animated-visibility block.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class FeedCombineGroupAnimatedContent(
    private val content: @Composable () -> Unit
) {
    @Composable
    fun renderAnimated(scope: AnimatedVisibilityScope) {
        content()
    }
}
