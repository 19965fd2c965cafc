/*
 * Lays out app bar action items in a row that takes a weighted share of the enclosing row's width,
 * fills its height, centres items vertically and packs them from the start.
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

internal class AppBarActionsRow(
    val thisRow: RowScope,
    val actions: @Composable RowScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = with(thisRow) { Modifier.wrapContentWidth().fillMaxHeight().weight(0.25f) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = { actions() },
        )
    }
}
