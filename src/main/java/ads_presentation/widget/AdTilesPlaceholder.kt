/*
 * Draws shimmering skeleton tiles while ads load. AdTilePlaceholder stacks rows of equal-weight
 * AdTilePlaceholderItem cells, sized to the current column count, and AdPaginationPlaceholder
 * shows a single two-tile row. Each cell is an image block over three text-line blocks.
 */
package ads_presentation.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import app.shimmer.ShimmerEffect
import classifieds.yalla.profile_presentation.ui.widget.getNumberOfColumns

@Composable
fun AdPaginationPlaceholder() {
  // This row always has two tiles, whatever column count AdTilePlaceholder would use.
  Row(
    modifier = Modifier
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(Spacing.tileGap),
    verticalAlignment = Alignment.Top,
  ) {
    AdTilePlaceholderItem(Modifier.weight(1f))
    AdTilePlaceholderItem(Modifier.weight(1f))
  }
}

@Composable
fun AdTilePlaceholder(
  tilesCounts: Int = 3
) {
  // Read once before the loop so every row uses the same count. The default of three rows gives 9
  // tiles on three columns and 6 otherwise.
  val columns = getNumberOfColumns()
  Column(
    modifier = Modifier
      .padding(horizontal = Spacing.tilePadding)
      .fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    repeat(tilesCounts) {
      Row(
        modifier = Modifier
          .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.tileGap),
        verticalAlignment = Alignment.Top
      ) {
        AdTilePlaceholderItem(Modifier.weight(1f))
        AdTilePlaceholderItem(Modifier.weight(1f))
        // A third tile is shown only on three-column layouts
        if (columns == 3) {
          AdTilePlaceholderItem(Modifier.weight(1f))
        }
      }
    }
  }
}

@Composable
fun AdTilePlaceholderItem(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Padding is applied before clip, so the shimmer is inset and rounded inside the 163 dp
    // height.
    Box(
      modifier = Modifier
        .height(163.dp)
        .padding(Spacing.tilePadding)
        .clip(AppTheme.shapes.small)
    ) {
      ShimmerEffect(modifier = Modifier.fillMaxSize())
    }
    // Three 24 dp line blocks sit under the image, each inset and clipped the same way.
    repeat(3) {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .height(24.dp)
          .padding(Spacing.tilePadding)
          .clip(AppTheme.shapes.small)
      ) {
        ShimmerEffect(modifier = Modifier.fillMaxSize())
      }
    }
  }
}
