/*
 * Shows or hides the search bar's action button, built by SearchAppBarActionContent, with an
 * animation driven by visible.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class SearchAppBarAnimatedContent(
    private val scope: RowScope,
    private val visible: Boolean,
    private val onClick: (() -> Unit),
    private val painter: Painter,
    private val colorFilter: ColorFilter
) {
    @Composable
    fun render() {
        // Entering the outer scope selects RowScope.AnimatedVisibility, whose default transitions
        // fade and expand or shrink horizontally, so neighbouring row items move as the button
        // appears.
        with(scope) {
            AnimatedVisibility(
                visible = visible,
                content = { SearchAppBarActionContent(onClick, painter, colorFilter).render() }
            )
        }
    }
}
