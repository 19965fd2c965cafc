/*
 * Draws grey skeleton tiles that stand in for the two-column ad grid. Each AdTilePlaceholderItem
 * is an image block over three text lines. The two public layouts place items two per row, and
 * each item takes its colour from the caller's list by position.
 */
package classifieds.yalla.ads_presentation.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.placeholder

@Composable
fun AdPaginationPlaceholder(placeholderColorResId: List<Int>) {
    // The list needs at least two colour ids: index 0 goes to the left tile and index 1 to the
    // right. weight(1f) gives each tile half of the width left after the Spacing.medium gap.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
        AdTilePlaceholderItem(Modifier.weight(1f), placeholderColorResId[0])
        AdTilePlaceholderItem(Modifier.weight(1f), placeholderColorResId[1])
    }
}

@Composable
fun AdTilePlaceholder(placeholderColorResId: List<Int>) {
    // The three rows read indices 0 through 5, so the list must hold at least six ids or the
    // indexing throws.
    Column(modifier = Modifier.padding(horizontal = Spacing.large).fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            AdTilePlaceholderItem(Modifier.weight(1f), placeholderColorResId[0])
            AdTilePlaceholderItem(Modifier.weight(1f), placeholderColorResId[1])
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            AdTilePlaceholderItem(Modifier.weight(1f), placeholderColorResId[2])
            AdTilePlaceholderItem(Modifier.weight(1f), placeholderColorResId[3])
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            AdTilePlaceholderItem(Modifier.weight(1f), placeholderColorResId[4])
            AdTilePlaceholderItem(Modifier.weight(1f), placeholderColorResId[5])
        }
    }
}

@Composable
fun AdTilePlaceholderItem(modifier: Modifier = Modifier, placeholderColorResId: Int? = null) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // size(163.dp) is bounded by the column width. Because padding comes before clip, the
        // rounded placeholder fills only the area inside the Spacing.large inset.
        Box(Modifier
            .size(163.dp)
            .padding(Spacing.large)
            .clip(AppTheme.shapes.medium)) {
            Box(Modifier.fillMaxWidth().fillMaxHeight().placeholder(placeholderColorResId = placeholderColorResId))
        }
        // Text lines keep the full width, because size(24.dp) is coerced to the width that
        // fillMaxWidth fixed. These lines call placeholder() without a colour id.
        repeat(3) {
            Box(Modifier
                .fillMaxWidth()
                .size(24.dp)
                .padding(Spacing.large)
                .clip(AppTheme.shapes.medium)) {
                Box(Modifier.fillMaxWidth().fillMaxHeight().placeholder())
            }
        }
    }
}
