/*
 * Composable wrapper that renders the text fixed at construction as a default-styled Text.
 */
package classifieds.yalla.filter_presentation.ui.widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class FilterApplyButtonLabel(private val text: String) {

    @Composable
    operator fun invoke() {
        Text(text)
    }
}
