/*
 * Item content for the profile's paged staggered grid: it looks up the item at the given index and
 * chooses a renderer by its runtime type. Ads are drawn through the controller's ProfileAdModel
 * and tracked, promo buttons become feed banners backed by the view model, and anything else
 * renders nothing.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import classifieds.yalla.promo_elements_presentation.ui.FeedBanner
import common.model.Identifiable

private class ProfileFeedItemContent(
    private val items: LazyPagingItems<Identifiable>,
    private val controller: ProfileController,
    private val query: String
) : @Composable (LazyStaggeredGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(gridItemScope: LazyStaggeredGridItemScope, index: Int) {
        // LazyPagingItems.get returns null for a position that is not loaded yet, and that null
        // falls through to the empty else branch.
        when (val value = items[index]) {
            is AdModel -> {
                controller.ProfileAdModel(value, query)
                // Keyed on Unit, the tracking runs once when this item enters composition, not on
                // every recomposition, and runs again if the item leaves and re-enters the grid.
                LaunchedEffect(Unit) {
                    ProfileFeedTrackAction(controller, value).run()
                }
            }

            is FeedElementPromoButtonModel -> {
                FeedBanner(
                    feedItem = value,
                    delegate = controller.viewModel
                )
            }

            else -> Unit

        }
    }
}
