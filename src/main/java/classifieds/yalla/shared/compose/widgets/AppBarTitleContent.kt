/*
 * Renders the title via AppBarTitleText with LocalContentAlpha set to high emphasis; since that
 * Text passes no colour, Material derives its colour from the content colour at this alpha.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

internal class AppBarTitleContent(
    private val multiline: Boolean,
    private val title: String
) {
    @Composable
    fun render() {
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high,
            content = { AppBarTitleText(multiline, title).render() }
        )
    }
}
