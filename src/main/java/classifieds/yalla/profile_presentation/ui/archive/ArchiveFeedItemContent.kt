/*
 * Renders one cell of the paged archive grid: ads get an archive tile plus an analytics effect,
 * promo button elements get a feed banner backed by the archive view model, and anything else
 * renders nothing.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import classifieds.yalla.promo_elements_presentation.ui.FeedBanner
import common.model.Identifiable

class ArchiveFeedItemContent(
    private val items: LazyPagingItems<Identifiable>,
    private val controller: ProfileArchiveController
) : @Composable (LazyStaggeredGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // items[index] may be null for a slot that is not loaded yet, which falls to the else
        // branch.
        when (val item = items[index]) {
            is AdModel -> {

                controller.archiveAdTile(item)

                // Remembered per controller and item so the effect key stays the same across
                // recompositions and the tracking does not restart.
                val showAdAction = remember(controller, item) {
                    ArchiveFeedShowAdAction(controller, item)
                }

                // Runs once per item slot when the ad tile enters the composition.
                LaunchedEffect(Unit, showAdAction)
            }

            is FeedElementPromoButtonModel -> FeedBanner(
                feedItem = item,
                delegate = controller.archiveViewModel
            )

            else -> Unit
        }
    }
}
