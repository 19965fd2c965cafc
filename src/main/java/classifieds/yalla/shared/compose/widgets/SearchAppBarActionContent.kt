/*
 * Wraps the search bar icon, drawn by SearchAppBarNavIconContent, in an IconButton that calls
 * onClick; unlike AppBarActionContent it has no hidden branch and always shows the button.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class SearchAppBarActionContent(
    private val onClick: (() -> Unit),
    private val painter: Painter,
    private val colorFilter: ColorFilter
) {
    @Composable
    fun render() {
        IconButton(
            onClick = onClick,
            content = { SearchAppBarNavIconContent(painter, colorFilter).render() }
        )
    }
}
