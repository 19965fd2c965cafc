/*
 * Renders an ad's bottom action row and sends each tap to AdActionsDelegate: apply-job taps call
 * applyJob, avatar taps call onAdCall, chat taps call onAdViewed, and favorite taps pass the new
 * flag to onAdFlagChanged.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.model.AdModel
import common.model.Identifiable
import ads_presentation.widget.AdBottomActionBlock

internal class FeedDefaultGroupAdActions(
    private val item: Identifiable,
    private val adActionDelegate: AdActionsDelegate,
    private val listState: State<List<Long>>
) {
    @Composable
    fun renderAdActions() {
        item as AdModel
        // isFavorite checks whether the ad's id is in listState's list of ids, and reading value
        // inside the composable makes it recompose when that state changes.
        AdBottomActionBlock(
            ad = item,
            isFavorite = listState.value.contains(item.id),
            onApplyJobClick = { adActionDelegate.applyJob(it) },
            onAvatarClick = { onAdClick(adActionDelegate, item, it) },
            onChatClick = { adActionDelegate.onAdViewed(it) },
            onFavoriteClick = { flag, ad ->
                onAdFavoriteToggle(adActionDelegate, flag, ad)
            }
        )
    }

    private fun onAdFavoriteToggle(adActionDelegate: AdActionsDelegate, flag: Boolean, ad: AdModel) {
        // Forwards the new flag and the ad given by the callback, unchanged.
        adActionDelegate.onAdFlagChanged(flag, ad)
    }

    // Acts on the captured item; the ad passed by the callback is ignored.
    private fun onAdClick(adActionDelegate: AdActionsDelegate, item: Identifiable, it: AdModel) {
        adActionDelegate.onAdCall(item as AdModel)
    }
}
