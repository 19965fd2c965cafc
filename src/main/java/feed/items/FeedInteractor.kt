/*
 * Combines paging, ad actions, feed element navigation, scroll state and reload into one feed
 * contract, adding a paged item flow and link opening.
 */
package feed.items

import androidx.paging.PagingData
import app.pagination2.PaginatedItems
import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import callbacks.ClickListener
import feed.FeedReloadDelegate
import feed.FeedScrollStateDelegate

interface FeedInteractor :
    PaginatedItems,
    AdActionsDelegate,
    FeedElementNavigator,
    FeedScrollStateDelegate,
    FeedReloadDelegate {

    val items2: Flow<PagingData<Any>>

    /**
     * path is a suspend function that returns either a plain link or a segment with its query
     * parameters.
     */
    fun openLink(scope: CoroutineScope, analyticsScreen: String, path: suspend () -> FeedLinkAction)

    override fun refresh()

    sealed interface FeedLinkAction {
        class Link2(val link: String): FeedLinkAction
        class Segment(val segment: String, val queryMap: Map<String, String> = mapOf()): FeedLinkAction
    }
}
