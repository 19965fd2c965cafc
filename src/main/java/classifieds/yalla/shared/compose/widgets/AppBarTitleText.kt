/*
 * Draws the app bar title as start-aligned h6 text with 16 dp side padding; multiline lifts the
 * line limit to Int.MAX_VALUE, otherwise the title stays on one line.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class AppBarTitleText(
    private val multiline: Boolean,
    private val title: String
) {
    @Composable
    fun render() {
        // With one line and no overflow set, Material's default clips a longer title rather than
        // adding an ellipsis.
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            textAlign = TextAlign.Start,
            maxLines = if (multiline) Int.MAX_VALUE else 1,
            style = MaterialTheme.typography.h6
        )
    }
}
