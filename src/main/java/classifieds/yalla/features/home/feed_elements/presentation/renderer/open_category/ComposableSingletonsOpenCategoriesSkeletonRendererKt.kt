/*
 * Holds two composable lambdas for a loading placeholder. The first draws a fixed row of blank
 * cards, and the second runs the first inside Theme so the colors it reads come from that theme.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.open_category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.skeletonBackground
import classifieds.yalla.shared.compose.theme.Theme

internal object ComposableSingletonsOpenCategoriesSkeletonRendererKt {
  // Skeleton placeholder: a non-scrollable row of two blank cards, each 90% of the screen width
  val lambda_1: @Composable () -> Unit = {
    val itemSize: Float = LocalConfiguration.current.screenWidthDp * 0.9f
    LazyRow(modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth().height(250.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        userScrollEnabled = false) {
      items(2) {
        // Card width comes from the screen width in dp. On a 400dp screen each card is 360dp, so
        // after the 16dp start padding and the 8dp gap the second card starts at 384dp and only
        // its first 16dp is visible.
        Box(modifier = Modifier.height(250.dp).width(itemSize.dp).skeletonBackground(color =
            MaterialTheme.colors.surface))
      }
    }
  }

  /**
   * Runs lambda_1 inside Theme, so MaterialTheme.colors.surface resolves to whatever Theme
   * provides.
   */
  val lambda_2: @Composable () -> Unit = {
    Theme(content = lambda_1)
  }
}
