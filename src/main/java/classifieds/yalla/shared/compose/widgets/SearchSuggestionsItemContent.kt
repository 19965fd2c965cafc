/*
 * Draws one search suggestion row by index: the item's title as clickable text, then a divider.
 * Clicking reports the item through an ItemClickAction that is remembered per callback and item.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.model.Identifiable

class SearchSuggestionsItemContent(
    private val items: List<Identifiable>,
    private val itemTitle: (Identifiable) -> String?,
    private val onItemClicked: (Identifiable) -> Unit,
    private val textColor: (Identifiable) -> Int,
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within items, or this throws.
        val item = items[index]
        // The first row gets 32dp top and 10dp bottom padding, while every other row gets 24dp on
        // both.
        val isFirst = index == 0
        val text = itemTitle.invoke(item)
        // A null title skips the text, but the divider below is still drawn.
        text?.let {
            Text(
                text = it,
                modifier = Modifier
                    .clickable(onClick = remember(onItemClicked, item) { ItemClickAction(onItemClicked, item) })
                    .padding(
                        start = 24.dp,
                        top = if (isFirst) 32.dp else 24.dp,
                        end = 24.dp,
                        bottom = if (isFirst) 10.dp else 24.dp,
                    ),
                color = colorResource(textColor(item)),
                style = MaterialTheme.typography.body1.copy(fontSize = 16.sp),
            )
        }
        AppDivider()
    }
}
