/*
 * Composable callable that renders the stored text in a Material Text.
 */
package classifieds.yalla.features.filter2.widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class FilterApplyButtonText(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(text)
    }
}
