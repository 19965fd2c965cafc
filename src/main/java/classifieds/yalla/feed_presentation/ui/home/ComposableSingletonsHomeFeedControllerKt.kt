/*
 * Holds one shared composable lambda that draws CategoryFeed with its default arguments.
 */
package classifieds.yalla.feed_presentation.ui.home

import androidx.compose.runtime.Composable
import classifieds.yalla.categories_presentation.ui.CategoryFeed

object ComposableSingletonsHomeFeedControllerKt {

  val `lambda-1`: @Composable () -> Unit = { CategoryFeed() }
}
