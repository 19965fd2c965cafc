/*
 * Holds fixed composable lambdas as fields of a singleton object, so each lambda is created once
 * and the same instance is reused wherever it is passed as list item, grid item or slot content.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ads_presentation.widget.AdTilePlaceholderItem
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import drawables.DrawableIds
import com.lalafo.R.string as StringIds

internal object `ComposableSingletons$FeedWidgetsKt` {

  /**
   * The Int item index is ignored, so every grid item built with this lambda shows the same
   * placeholder tile.
   */
  val adTilesPlaceholderItems: @Composable LazyStaggeredGridItemScope.(Int) -> Unit = {
      AdTilePlaceholderItem()
  }

  /**
   * Padding goes above the title only, and the divider is inset at the start edge alone, with its
   * colour read from the current theme.
   */
  val searchSavedSearchesHeader: @Composable LazyItemScope.() -> Unit = {
      FeedSearchHeader(
          modifier = Modifier
              .padding(top = Spacing.top),
          title = stringResource(StringIds.search__saved_searches),
      )

      Divider(
          modifier = Modifier.padding(start = Spacing.start),
          thickness = Spacing.dividerThickness,
          color = AppTheme.colors.stroke.divider,
      )
  }

  val savedSearchesSectionItemContent: @Composable LazyItemScope.() -> Unit = {
      FeedSearchSuggestionEmptyItem()
  }

  /**
   * With a null content description, accessibility services get no label from this icon itself.
   */
  val backArrowIcon: @Composable () -> Unit = {
      Icon(
          painter = painterResource(DrawableIds.ic_back_arrow),
          contentDescription = null,
      )
  }

  /**
   * Neither of these lambdas emits anything, so either one can fill a content slot while drawing
   * nothing.
   */
  val emptyContent: @Composable () -> Unit = {}

  val secondEmptyContent: @Composable () -> Unit = {}

}
