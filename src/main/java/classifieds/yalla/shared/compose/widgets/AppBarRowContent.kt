/*
 * Lays out caller content in a start-aligned, vertically centred row that is sized as a weighted
 * child of the outer row whose scope is passed in.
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

internal class AppBarRowContent(
    private val scope: RowScope,
    private val content: @Composable RowScope.() -> Unit
) {
    @Composable
    fun render() {
        Row(
            modifier = with(scope) {
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .weight(0.25f, fill = true)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                content(this)
            }
        )
    }
}
