/*
 * Keeps shared composable lambdas: an empty slot, lazy-list item placeholders, and text and icon
 * content for the follow and unfollow search states. The item lambdas ignore their Int index, so
 * every item they draw looks the same.
 */
package classifieds.yalla.feed_presentation.ui.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.categories_presentation.ui.categorySearchPlaceholder
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.button.ButtonIcon
import classifieds.yalla.filter_presentation.ui.widgets.FilterPlaceholder
import drawables.DrawableIds
import com.lalafo.R.string as StringIds

@OptIn(ExperimentalFoundationApi::class)
internal object ComposableSingletonsFeedSearchControllerKt {

  /**
   * Draws nothing, for a composable slot that must be given but should stay empty.
   */
  val `lambda-1`: @Composable () -> Unit = { }

  /**
   * animateItemPlacement lets the placeholder slide when its list position changes. It needs the
   * LazyItemScope receiver and the experimental opt-in above.
   */
  val `lambda-2`: @Composable LazyItemScope.(Int) -> Unit = {
        FilterPlaceholder(modifier = Modifier.animateItemPlacement())
    }

  val `lambda-3`: @Composable LazyItemScope.(Int) -> Unit = {
        FilterPlaceholder(modifier = Modifier.animateItemPlacement())
    }

  /**
   * Unlike the filter placeholders, the category placeholders get no animated placement modifier.
   */
  val `lambda-4`: @Composable LazyItemScope.(Int) -> Unit = { categorySearchPlaceholder() }

  val `lambda-5`: @Composable LazyItemScope.(Int) -> Unit = { categorySearchPlaceholder() }

  /**
   * In the follow state the text keeps its default color, while the icon takes the primary button
   * icon tint.
   */
  val `lambda-6`: @Composable () -> Unit = {
        Text(text = I6.a_2.a(StringIds.subscriptions_follow_search))
    }

  val `lambda-7`: @Composable () -> Unit = {
        ButtonIcon(
            painter = androidx.compose.ui.res.painterResource(DrawableIds.ic_favorites_like),
            tint = AppTheme.colors.buttons.primary.icon
        )
    }

  /**
   * In the unfollow state both the text and the icon use the theme text color, so the two states
   * differ in color as well as wording.
   */
  val `lambda-8`: @Composable () -> Unit = {
        Text(
            text = I6.a_2.a(StringIds.subscriptions_unfollow_search),
            color = AppTheme.colors.textColor
        )
    }

  val `lambda-9`: @Composable () -> Unit = {
        ButtonIcon(
            painter = androidx.compose.ui.res.painterResource(DrawableIds.ic_favorites_like),
            tint = AppTheme.colors.textColor
        )
    }
}
