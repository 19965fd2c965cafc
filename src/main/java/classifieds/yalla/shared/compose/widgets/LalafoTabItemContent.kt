/*
 * Renders a tab label: the tab's title in bold body text, followed by a small badge circle when
 * the tab has badge text.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import classifieds.yalla.presentation_base.widget.BadgeTextCircle
import tabs.ComposeTab

class LalafoTabItemContent(private val item: ComposeTab) {
    @Composable
    fun content() {
        Row(modifier = Modifier) {

            Text(text = item.title,
                modifier = Modifier.testTag("AUTH_TAB"),
                style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold))
            // A null or empty badge shows no circle. Otherwise the circle sits 4dp after the
            // title, aligned to the top of the row.
            if (!item.badge.isNullOrEmpty()) {
                BadgeTextCircle(text = item.badge, modifier = Modifier
                    .padding(start = 4.dp)
                    .align(alignment = Alignment.Top))
            }
        }

    }
}
