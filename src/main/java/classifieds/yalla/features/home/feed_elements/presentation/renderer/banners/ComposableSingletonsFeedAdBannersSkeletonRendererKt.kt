/*
 * Holds composable lambdas that draw a loading skeleton for the ad-banner row: a LazyRow of
 * fixed-height placeholder boxes, plus a variant that runs it inside AppTheme. Both are mutable
 * properties, and the themed variant looks up skeletonContent each time it runs.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.banners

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
import classifieds.yalla.shared.compose.placeholderBackground
import classifieds.yalla.shared.compose.theme.AppTheme

object ComposableSingletonsFeedAdBannersSkeletonRendererKt {
    // Two non-scrollable placeholder items, each 90% of the screen width
    var skeletonContent: @Composable () -> Unit = {
        val itemWidth = LocalConfiguration.current.screenWidthDp * 0.9f
        val modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth().height(340.dp)
        val contentPadding = PaddingValues(horizontal = 16.dp)
        val horizontalArrangement = Arrangement.spacedBy(8.dp)
        LazyRow(
            modifier = modifier,
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
            userScrollEnabled = false
        ) {
            // Item width is 0.9 of the screen, so the first item never fills the row; on a 400dp
            // screen each item is 360dp, and 16dp padding plus 360dp plus 8dp spacing leaves 16dp
            // of the second item showing.
            items(2) {
                Box(
                    Modifier.height(340.dp).width(itemWidth.dp)
                        .placeholderBackground(color = MaterialTheme.colors.b())
                )
            }
        }
    }

    /**
     * skeletonContent reads MaterialTheme.colors, so running it inside AppTheme makes those colors
     * come from what AppTheme provides.
     */
    var themedSkeletonContent: @Composable () -> Unit = {
        AppTheme {
            // Read at call time, so replacing skeletonContent also changes what this draws.
            skeletonContent()
        }
    }
}
