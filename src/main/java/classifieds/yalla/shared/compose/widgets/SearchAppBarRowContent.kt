/*
 * Lays out caller content in a full-width, height-wrapping row, arranged from the start and
 * vertically centred.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class SearchAppBarRowContent(
    private val content: @Composable RowScope.() -> Unit
) {
    @Composable
    fun render() {
        // Unlike AppBarRowContent it adds no weight, so it claims the full available width;
        // content receives this row's scope for weight or align.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                content(this)
            }
        )
    }
}
