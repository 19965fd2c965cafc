/*
 * Lays out search app bar action items in a row that wraps their width and fills the bar's height.
 * Items are centred vertically and packed from the start.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class SearchAppBarActionsRow(
    val actions: @Composable RowScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Unlike AppBarActionsRow, this row applies no weight, so it needs no outer row scope and
        // takes only the width its items measure.
        Row(
            modifier = Modifier.wrapContentWidth().fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = { actions() },
        )
    }
}
