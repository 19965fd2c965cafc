/*
 * Lazy grid column count: 3 at a screen width of 600dp or more, otherwise 2.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

object LazyListTools {
    @Composable
    fun numberOfColumns(): Int {
        return if (LocalConfiguration.current.screenWidthDp >= 600) 3 else 2
    }
}
