/*
 * Loads the cart feed ads for a feed type on the Default dispatcher and turns each ad into a
 * FeedCartHolder. Each holder has its own pagination state, which queries that ad's self link. The
 * list is published through a StateFlow. Until bindFeed's load completes, getState emits an empty
 * list. Failures in the load are passed to exceptionsHandler.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import ads2.AdFeedAds
import app.pagination2.ItemsStoreImpl
import classifieds.yalla.ads.domain.use_case.AdGetCartFeedAdsUseCase
import classifieds.yalla.feed_presentation.model.FeedTypeModel
import usecase.GetItemsListUseCase
import classifieds.yalla.pagination_presentation.builder.PaginationBuilder
import classifieds.yalla.shared.core.exception.exceptionsHandler
import feed.items.FeedView
import feed.items.FeedView.FeedCartHolder
import feed.items.ScrollDelegate
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FeedCartFeedDelegateImpl(
    private val getCartFeedAdsUseCase: AdGetCartFeedAdsUseCase,
    private val paginationGetItemsListUseCase: Provider<GetItemsListUseCase>,
    private val scrollDelegate: Provider<ScrollDelegate>,
) : FeedView {

    /**
     * Written only by bindFeed and read through feeds.
     */
    private val mutableFeeds: MutableStateFlow<List<FeedCartHolder>> = MutableStateFlow(emptyList())
    private val feeds: StateFlow<List<FeedCartHolder>> = mutableFeeds

    override fun bindFeed(scope: CoroutineScope, feedType: FeedTypeModel) {
        scope.launch(Dispatchers.Default) {
            exceptionsHandler({
                val ads = getCartFeedAdsUseCase.execute(feedType.type) as List<AdFeedAds>
                // update replaces the whole list, so a repeated bindFeed discards the old holders
                // and builds new pagination states.
                mutableFeeds.update {
                    ads.map { ad ->
                        val paginationState = PaginationBuilder()
                            .withScope(scope)
                            .withQuery(ad.links.self?.href)
                            .withPaginationDelegate(ItemsStoreImpl())
                            .withGetItemsListUseCase(paginationGetItemsListUseCase.get())
                            .build()
                        FeedCartHolder(paginationState, scrollDelegate.get(), ad.title)
                    }
                }
            })
        }
    }

    /**
     * Read-only view, so callers cannot replace the list.
     */
    override fun getState(): StateFlow<List<FeedCartHolder>> = feeds
}
