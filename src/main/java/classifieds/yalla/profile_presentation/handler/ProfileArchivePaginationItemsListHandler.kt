/*
 * Loads one page of archived profile ads on the IO dispatcher, fetching payment features and the
 * ad page at the same time. The search use case's result supplies the parameters that go with the
 * link to the ads use case. Each ad is mapped with the fetched features, and a feed banner is
 * added when the response has one. The caller gets the response's links paired with the combined
 * list.
 */
package classifieds.yalla.profile_presentation.handler

import payment.ProfilePaymentFeaturesOperationProvider
import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase
import classifieds.yalla.promo_elements_presentation.model.toPresentation
import linkparsing.DeepLinkOperations2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.filter.mapping.toFilterModel
import app.filter.mapping.toSearchParams

class ProfileArchivePaginationItemsListHandler(
    private val adGetMyAdsUseCase: AdGetAdsUseCase,
    private val adMapper: AdMapper,
    private val profilePaymentFeaturesOperationProvider: ProfilePaymentFeaturesOperationProvider,
    private val profileGetMyAdLinkUseCase: ProfileSearchUseCase,
    private val filterMapFilterUseCase: FilterSaveFilterDtoUseCase,
    private val feedElementDeepLinkOperationsProvider: DeepLinkOperations2,
) {

    suspend operator fun invoke(
        link: String,
        filter: FilterModel,
        statusIds: List<String>,
    ) = withContext(Dispatchers.IO) {
        // These default ids are sent as strings next to the caller's statusIds.
        val defaultStatusId = listOf(3, 8)
        // Both deferreds run inside the withContext scope, so a failure in either one cancels the
        // other and is rethrown at its await.
        val featuresDeferred = async { profilePaymentFeaturesOperationProvider.getFeatures() }
        val responseDeferred = async {
            // Only the second element of the search result is used, as the parameters for fetching
            // the page at link.
            profileGetMyAdLinkUseCase
                .execute(
                    filter = filter.toSearchParams(),
                    defaultStatusIds = defaultStatusId.map { it.toString() },
                    statusIds = statusIds,
                )
                .second.let { adGetMyAdsUseCase.execute(link, it) }
        }
        val paymentFeaturesArray = featuresDeferred.await()
        val adFeedAds = responseDeferred.await()

        // Mapping starts only after both awaits, because every ad needs the same features array.
        val items = adFeedAds.items.map {
            adMapper.toModel(it, paymentFeaturesArray)
        }
        val feedBanner = adFeedAds.feedBanner?.let { dto ->
            dto.toPresentation(
                eventKey = adFeedAds.meta?.feed.orEmpty(),
                filter = filter,
                searchEventKey = "archive",
                viewEventKey = this@ProfileArchivePaginationItemsListHandler::class.java,
                feedItemIndex = 1,
                filterParams = { deeplinkAction ->
                    deeplinkAction?.payload?.filter?.let {
                        // A banner action without a payload filter falls back to an empty
                        // FilterModel.
                        filterMapFilterUseCase.execute(it, false).toFilterModel()
                    } ?: FilterModel()
                },
                deepLink = { deeplinkAction ->
                    feedElementDeepLinkOperationsProvider.getDeepLink(
                        url = deeplinkAction?.payload?.url.orEmpty(),
                        title = null,
                        payload = deeplinkAction?.payload ?: Payload(),
                        type = deeplinkAction?.appActionType.orEmpty(),
                    )
                },
            )
        }
        // The banner, when present, is always last; for example, three ads plus a banner give four
        // entries with the banner at index 3.
        adFeedAds.links to (items + listOfNotNull(feedBanner))
    }
}
