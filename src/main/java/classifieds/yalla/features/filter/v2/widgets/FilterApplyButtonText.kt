/*
 * Holds a label string and renders it as a Compose Text when invoked.
 */
package classifieds.yalla.features.filter.v2.widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class FilterApplyButtonText(
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        Text(text = text)
    }
}
