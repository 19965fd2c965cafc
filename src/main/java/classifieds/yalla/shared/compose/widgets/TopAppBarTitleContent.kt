/*
 * Renders the top bar title via TopAppBarTitleText with LocalContentAlpha at high emphasis; as
 * that Text gets an explicit colour, the alpha only matters when the colour is Color.Unspecified.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

internal class TopAppBarTitleContent(
    private val title: String,
    private val color: Color
) {
    @Composable
    fun render() {
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high,
            content = { TopAppBarTitleText(title, color).render() }
        )
    }
}
