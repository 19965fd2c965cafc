package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import classifieds.yalla.privalio.delegate.AdActionsDelegate
import classifieds.yalla.privalio.model.AdModel
import common.model.Identifiable
import privalio.widget.AdBottomActionBlock

internal class FeedDefaultGroupAdActions(
    private val item: Identifiable,
    private val adActionDelegate: AdActionsDelegate,
    private val listState: State
) {
    @Composable
    fun renderAdActions() {
        // Throws ClassCastException unless the item is an AdModel; the smart cast covers every use
        // below.
        item as AdModel
        AdBottomActionBlock(
            item = item,
            isFavorite = favoriteAdIds(listState).contains(item.id),
            onApplyJobClick = { adActionDelegate.applyJob(it) },
            onAdMessageButton = { onAdClick(adActionDelegate, item, it) },
            onChatClick = { adActionDelegate.clickOnChat(it) },
            onAdSetFavorite = { flag, ad ->
                onAdFavoriteToggle(adActionDelegate, flag, ad)
            }
        )
    }

    private fun onAdFavoriteToggle(adActionDelegate: AdActionsDelegate, flag: Boolean, ad: AdModel) {
        adActionDelegate.setAdFavorite(flag, ad)
    }

    // Acts on the captured item; the ad passed by the callback is ignored.
    private fun onAdClick(adActionDelegate: AdActionsDelegate, item: Identifiable, it: AdModel) {
        adActionDelegate.onAdCall(item as AdModel)
    }
}
