/*
 * Holds one fixed composable lambda that stacks a category skeleton above an ad tile placeholder
 * in a top-aligned, start-aligned column, giving a loading layout that takes no inputs and keeps
 * no state.
 */
package classifieds.yalla.feed_presentation.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.categories_presentation.ui.CategoryFeedSkeleton
import ads_presentation.widget.AdTilePlaceholder

object HomeFeedComposables {
    val content: @Composable () -> Unit = @Composable {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            CategoryFeedSkeleton()
            AdTilePlaceholder()
        }
    }
}
