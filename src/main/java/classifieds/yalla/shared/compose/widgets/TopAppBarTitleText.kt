/*
 * Draws the top bar title as one start-aligned h6 line in the given colour with 16 dp side
 * padding, ending in an ellipsis when the text is too wide to fit.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

internal class TopAppBarTitleText(
    private val title: String,
    private val color: Color
) {
    @Composable
    fun render() {
        // No multiline switch exists here, unlike AppBarTitleText, which clips instead of using an
        // ellipsis.
        Text(
            text = title,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = color,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h6
        )
    }
}
