/*
 * Draws the app bar title through AppBarTitleText inside a provider that sets LocalContentAlpha to
 * the material high alpha. Anything inside that reads the local sees that value, whatever the
 * surrounding level is.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

internal class AppBarTitleWithContentAlpha(
    val allowWrapHeight: Boolean,
    val title: String,
) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high,
            content = {
                AppBarTitleText(
                    allowWrapHeight = allowWrapHeight,
                    title = title,
                )()
            },
        )
    }
}
