/*
 * Composable that draws nothing, filling a content slot with empty output.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.runtime.Composable

object EmptyContentTwo {
    @Composable
    fun render() {
    }
}
