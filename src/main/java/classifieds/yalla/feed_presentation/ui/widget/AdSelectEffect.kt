/*
 * A suspend block that tells the AdActionsDelegate the captured feed item was selected; it ignores
 * the CoroutineScope it receives.
 */
package classifieds.yalla.feed_presentation.ui.widget

import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.features.feed.FeedItem
import kotlinx.coroutines.CoroutineScope

class AdSelectEffect(
    private val `$adActionDelegate`: AdActionsDelegate,
    private val `$item`: FeedItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast needs the item to be an AdModel and throws for any other FeedItem.
        `$adActionDelegate`.onAdSelected(`$item` as AdModel)
    }
}
