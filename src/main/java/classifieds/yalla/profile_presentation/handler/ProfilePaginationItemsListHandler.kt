/*
 * Loads one page of profile ads and turns it into display items plus the response's links. Payment
 * features and the ad request run concurrently on the IO dispatcher. Once both finish, each ad is
 * mapped with those features, and an optional feed banner is appended after the ads.
 */
package classifieds.yalla.profile_presentation.handler

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.profile.domain.use_case.ProfileSearchUseCase
import classifieds.yalla.promo_elements_presentation.model.toPresentation
import app.user.query.DeeplinkHandler
import app.filter.mapping.toSearchParams
import app.filter.mapping.toFilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import payment.ProfilePaymentFeaturesOperationProvider

/**
 * Holds only injected collaborators and keeps no state between calls, so each load is independent.
 */
class ProfilePaginationItemsListHandler(
    private val adGetMyAdsUseCase: AdGetAdsUseCase,
    private val adMapper: AdMapper,
    private val profilePaymentFeaturesOperationProvider: ProfilePaymentFeaturesOperationProvider,
    private val filterMapFilterUseCase: FilterSaveFilterDtoUseCase,
    private val profileGetMyAdLinkUseCase: ProfileSearchUseCase,
    private val profileDeepLinkOperationsProvider: DeeplinkHandler
) {

    suspend fun loadPaginatedItems(
        link: String,
        filter: FilterModel,
        statusIds: List<String>
    ) = withContext(Dispatchers.IO) {
        val defaultStatusId = listOf(1, 2, 11)
        val features = async { profilePaymentFeaturesOperationProvider.getFeatures() }
        val adsResponse = async {
            // Only the query params from the search use case are kept; the request itself goes to
            // the caller's link.
            val (_, queryParams) = profileGetMyAdLinkUseCase.execute(
                filter = filter.toSearchParams(),
                defaultStatusIds = defaultStatusId.map { it.toString() },
                statusIds = statusIds
            )
            adGetMyAdsUseCase.execute(link, queryParams)
        }
        // Both async blocks are already running, so awaiting features first does not delay the ad
        // request; a failure in either makes the whole call throw.
        val modelFeatures = features.await()

        val adsResponseValue = adsResponse.await()

        val ads = adsResponseValue.items.map { ad ->
            adMapper.toModel(ad, modelFeatures)
        }

        // The banner is null when the response has none. Its filter callback falls back to a fresh
        // FilterModel when the item has no payload filter.
        val banner = adsResponseValue.feedBanner?.toPresentation(
            eventKey = adsResponseValue.meta?.feed.orEmpty(),
            filter = filter,
            searchEventKey = "my_profile",
            viewEventKey = this@ProfilePaginationItemsListHandler::class.java,
            showOption = false,
            filterParams = {
                it?.payload?.filter?.let { filter ->
                    filterMapFilterUseCase.execute(filter, false).toFilterModel()
                } ?: FilterModel()
            },
            deepLink = {
                profileDeepLinkOperationsProvider.handleDeeplink(
                    action = it?.payload?.url,
                    isMainDeeplink = null,
                    payload = it?.payload ?: Payload(),
                    appActionType = it?.appActionType.orEmpty()
                )!!
            }
        )

        // listOfNotNull drops a missing banner, so the list is then just the mapped ads, in
        // response order.
        adsResponseValue.links to (ads + listOfNotNull(banner))
    }
}
