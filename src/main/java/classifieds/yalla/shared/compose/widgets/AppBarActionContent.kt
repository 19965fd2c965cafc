/*
 * Draws the leading slot of an app bar, choosing between a clickable icon and an empty full-height
 * spacer; the icon is drawn by AppBarNavIconContent with the painter and colour filter passed in
 * here.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class AppBarActionContent(
    private val showNavigation: Boolean,
    private val onClick: (() -> Unit),
    private val painter: Painter,
    private val colorFilter: ColorFilter
) {
    @Composable
    fun render() {
        // When false, onClick, painter and colorFilter go unused, and nothing in the slot reacts
        // to taps.
        if (showNavigation) {
            IconButton(
                onClick = onClick,
                content = { AppBarNavIconContent(painter, colorFilter).render() }
            )
        } else {
            // Placeholder in the navigation slot when no back button is shown
            Spacer(Modifier.fillMaxHeight())
        }
    }
}
