/*
 * Fills an animated toolbar slot with an icon button that shows the shared back-arrow icon.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager

internal class FeedSearchToolbarClearAction(
    private val onClick: () -> Unit,
    private val focusManager: FocusManager,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // Inside run, this is the shared icon composable, passed in as the button content. On a
        // click, the caller's action runs first and focus is cleared after it.
        FeedWidgetsSingletons.backArrowIcon.run {
            IconButton(
                content = this,
                onClick = {
                    onClick()
                    focusManager.clearFocus()
                },
            )
        }
    }
}
