/*
 * Turns a promo feed element into a load stream whose results are stored in a holder rather than
 * returned to the caller. A holder is created and stored only when none exists yet for the
 * element's id; otherwise a single Unit is returned and nothing loads. The holder's load
 * dispatcher calls back into a loader chosen by the feed's deep link type. Each loaded state is
 * written into the holder, which is looked up again by id. Callers collect the stream only to
 * drive loading and read items and the has-items flag from the holder's flows.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case.promo_feed

import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.feed.AdModel
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.features.home.custom_ad_feed.domain.use_case.GetCustomFeedsUseCase
import classifieds.yalla.features.home.custom_ad_feed.domain.use_case.MapFeedAdsIntoCustomFeedAdsUseCase
import classifieds.yalla.features.home.feed_elements.presentation.model.promo_feed.PromoFeedAdModel
import classifieds.yalla.features.splash.link.deeplink.CustomFeedLink
import classifieds.yalla.features.splash.link.deeplink.SearchAdDeepLink
import classifieds.yalla.features.splash.link.deeplink.SellerProfileDeepLink
import classifieds.yalla.shared.createSharedFlow
import feedelement.FeedElement
import feedstate.FeedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PromoFeedsLoadStateDispatcher(
    private val getPromoFeedHolderUseCase: GetPromoFeedHolderUseCase,
    private val getCustomFeedsUseCase: GetCustomFeedsUseCase,
    private val customAdFeedAdsMapperUseCase: MapFeedAdsIntoCustomFeedAdsUseCase,
    private val containsPromoFeedHolderUseCase: ContainsPromoFeedHolderUseCase,
    private val createAndStorePromoFeedHolderUseCase: CreateAndStorePromoFeedHolderUseCase,
    private val removePromoFeedsHoldersUseCase: RemovePromoFeedsHoldersUseCase,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val adsOperations: AdsOperations
) {
    companion object

    /**
     * The trigger and refresh flows are new shared flows that no other code holds, while
     * refreshRecommendFlow supplies one ReloadAction. A failure in any of the three sources
     * becomes an empty FeedState, as does any deep link type other than search, custom feed or
     * seller profile, so the holder then reports no items. Ad models are wrapped as promo ads
     * using feedUiDataHolder.nextAdPosition, and other items pass through unchanged.
     */
    suspend fun dispatchPromoFeedStream(feedItem: FeedElement, screen: String, isHomeFeed: Boolean): Flow<Any> =
        if (containsPromoFeedHolderUseCase(feedItem.id)) flowOf(Unit)
        else flowOf(createAndStorePromoFeedHolderUseCase(feedItem)).flatMapLatest { promoFeedHolder ->
            promoFeedHolder.loadDispatcher.loadSearchFeed(
                isHomeFeed,
                triggerFlow = createSharedFlow(),
                refreshFlow = createSharedFlow(),
                refreshRecommendFlow = flowOf(ReloadAction()),
                onLoadData = { filterModel, loadBehavior ->
                    when (val deepLink = promoFeedHolder.feed.deepLink) {
                        is SearchAdDeepLink -> adsOperations.searchAds(
                            deepLink.filter,
                            filterModel,
                            loadBehavior,
                            10
                        ).catch { emit(FeedState(listOf())) }
                        is CustomFeedLink -> flow {
                            // Building the value inside flow delays the custom feed request until
                            // the flow is collected and keeps its exceptions upstream of the catch
                            // below; a null url is sent as an empty string.
                            emit(
                                customAdFeedAdsMapperUseCase(
                                    getCustomFeedsUseCase(deepLink.url.orEmpty())
                                )
                            )
                        }
                            .catch { emit(FeedState(listOf())) }
                        is SellerProfileDeepLink -> adsOperations.sellerProfileFeed(
                            deepLink.userId,
                            true,
                            false,
                            loadBehavior,
                            filterModel
                        )
                            .catch { emit(FeedState(listOf())) }
                        else -> flowOf(FeedState(listOf()))
                    }
                        .catch { FeedState(listOf()) }
                        .onEach { feedState ->
                            getPromoFeedHolderUseCase(promoFeedHolder.feed.id)
                                .also { currentHolder ->
                                    currentHolder.feed.itemsFlow.value = feedState.items.map { feedItem ->
                                        if (feedItem is AdModel) PromoFeedAdModel(
                                            feedAd = feedItem,
                                            position = feedUiDataHolder.nextAdPosition
                                        )
                                        else feedItem
                                    }

                                    // This flag is set after itemsFlow so it matches the list just
                                    // stored. For example, three mapped items give (id, true) and
                                    // the empty fallback state gives (id, false); non-ad items
                                    // count toward the flag as well.
                                    currentHolder.feed.hasItemsFlow.value =
                                        currentHolder.feed.id to !currentHolder.feed.itemsFlow.value.isEmpty()
                                }
                        }
                },
                showFilters = true,
                screen = screen
            ).map { Unit }
        }

    suspend fun removePromoFeedsHolders(ids: LongArray) {
        // Spreads the array into the use case's vararg parameter, so an empty array passes no ids.
        removePromoFeedsHoldersUseCase(*ids)
    }
}
