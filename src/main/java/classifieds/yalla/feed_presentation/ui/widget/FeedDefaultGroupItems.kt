/*
 * Renders one cell of a paged staggered feed grid and picks the widget by the runtime type of the
 * item at the given index. An ad gets a grouped card whose slots are filled by the small content
 * classes in this package, plus a side effect that runs once. Promo buttons and feed names get
 * their own widgets. The ad actions delegate receives ad clicks and effects, the navigator serves
 * promo buttons, and the feed state list goes to the ad actions slot.
 */
package classifieds.yalla.feed_presentation.ui.widget

import adcards.AdModelCardGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.columnMaxWidth
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoButtonModel
import classifieds.yalla.promo_elements_presentation.ui.FeedPromoButton
import common.model.Identifiable
import feed.search.model.FeedName

internal class FeedDefaultGroupItems(
    private val items: LazyPagingItems<Identifiable>,
    private val adActions: AdActionsDelegate,
    private val navigator: FeedElementNavigator,
    private val feedState: State<List<Long>>
) {

    @Composable
    fun LazyStaggeredGridItemScope.renderItem(index: Int) {
        // Reading a paging item by index can start loading more pages. A placeholder that is not
        // loaded yet comes back as null and draws nothing, as does any type not matched below.
        val item = items[index]
        when (item) {
            is AdModel -> {
                // animateItem lets the grid animate this card when items are inserted, removed or
                // moved.
                AdModelCardGroup(
                    modifier = Modifier.animateItem(),
                    item = item,
                    isMyAd = item.isMyAd(),
                    columnMaxWidth = columnMaxWidth(),
                    onAdClick = { handleAdClick(adActions, item, it) },
                    adChat = { FeedDefaultGroupAdChat(item, adActions) },
                    adDetails = { FeedDefaultGroupAdDetails(item).renderAdDetails() },
                    adContent = { with(AdModelCardGroupContent(item)) { renderAdModelCardGroup() } },
                    adContentBlock = { AdModelContent(item).renderAdModelCard() },
                    adActions = { FeedDefaultGroupAdActions(item, adActions, feedState).renderAdActions() }
                )
                // With Unit as its key, the effect starts once when this cell enters composition.
                // It does not restart on recomposition, even if a different ad ends up at this
                // index.
                LaunchedEffect(Unit) { FeedDefaultGroupAdEffect(adActions, item) }
            }
            is FeedElementPromoButtonModel -> {
                FeedPromoButton(promoButtonModel = item, navigator = navigator)
            }
            is FeedName -> {
                Text(
                    text = item.name,
                    modifier = Modifier.padding(
                        start = Spacing.screenPadding,
                        end = Spacing.screenPadding,
                        top = Spacing.screenPadding,
                    ),
                    color = AppTheme.colors.content.primary,
                    style = AppTheme.typography.title
                )
            }
        }
    }

    // The clicked ad passed by the card is ignored; the captured item is opened.
    private fun handleAdClick(delegate: AdActionsDelegate, ad: AdModel, clickedAd: AdModel) {
        delegate.onAdClicked(ad)
    }
}
