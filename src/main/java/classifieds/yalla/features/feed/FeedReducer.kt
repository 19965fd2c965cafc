/*
 * Builds the list a paginated feed shows from the previous and newly loaded pages. reduceFeed
 * keeps the previous content items, appends the new page, then adds extra items in a fixed order:
 * spacers, a free-ads limit header, a banner on the last page, a related-feed title and skeleton
 * placeholders. For countries without social login it can also add a filter header and an empty
 * state. updateFavorites only rewrites the favourite flag of ads, and both methods return a copy
 * of the incoming bundle with a new data list.
 */
package classifieds.yalla.features.feed

import profile.freeads.model.FreeAdsLimitContent
import app.feed.title.FeedTitleVM
import app.filter.mapping.toFilterModel
import app.pagination.PaginationBundle
import app.profilefeed.EmptyStateContent
import app.profilefeed.ProfileFeedFilterParams
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.promo_elements_presentation.model.toPresentation
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.randomUuidHashCode
import common.model.Identifiable

class FeedReducer(
    private val adMapper: AdMapper,
    private val mapFilterUseCase: FilterSaveFilterDtoUseCase,
    private val deepLinkOperations: DeepLinkOperations,
    private val countryManager: CountryManager,
) {
    /**
     * Items of these types are dropped from the previous list before a page is appended, so
     * spacers, the filter header and the empty state that reduceFeed adds again don't pile up
     * across pages.
     */
    private fun isRegularItem(it: Identifiable) = it !is FeedIdentifier && it !is SpacerItem &&
            it !is ProfileFeedFilterParams && it !is EmptyStateContent

    /**
     * Rebuilds every AdModel with favourite set to whether its id is in ids; other items pass
     * through unchanged.
     */
    fun updateFavorites(data: PaginationBundle, ids: List<Long>): PaginationBundle {
        return data.copy(data = data.data.map { if (it is AdModel) it.toBuilder().setFavorite(ids.contains(it.id())).build() else it }.toMutableList())
    }

    suspend fun reduceFeed(
        data: PaginationBundle,
        previous: PaginationBundle,
        filterParams: List<Identifiable> = emptyList(),
        filter: FilterModel = FilterModel(),
        replace: Boolean = false,
        showLimit: Boolean = false,
        hasPromo: Boolean = false,
        isLimitReached: Boolean = false,
        screenName: String,
        cellClass: Class<*>,
        position: Int = 1,
    ): PaginationBundle {
        // Reuses the previous list when it already is an ArrayList, otherwise copies it.
        val oldData = previous.data as? ArrayList<Identifiable> ?: ArrayList(previous.data)
        // With replace, only the new page is kept; otherwise the retained previous items come
        // first, e.g. previous [ad1, ad2, spacer] plus new [ad3] gives [ad1, ad2, ad3].
        val regularItems = if (replace) data.data.toMutableList() else oldData.asSequence()
            .filter(::isRegularItem)
            .toMutableList()
            .also {
                it.addAll(data.data)
            }

        // Each spacer gets a fresh random id, so two spacers in one list never share an id.
        if(regularItems.size > 0 && data.adBanner == null) regularItems.add(SpacerItem(randomUuidHashCode()))

        val hasAd = regularItems.any { it is AdModel }
        // The limit header goes first and only when there is at least one ad; its action is on
        // when the limit is reached and there is no promo.
        if (showLimit && hasAd) {
            val showLimitContent = isLimitReached && !hasPromo
            regularItems.add(0, FreeAdsLimitContent(action = showLimitContent))
        }

        // The banner is added only on the last page, i.e. when there is no next page URL; its
        // filter callback falls back to an empty FilterModel when the action carries no filter.
        if (data.nextPageUrl == null && data.adBanner != null) {
            regularItems.add(data.adBanner.toPresentation(
                data.meta?.feed.orEmpty(), filter, screenName, cellClass, position,
                filterParams = { action ->
                    action?.payload?.filter?.let { filterDto ->
                        mapFilterUseCase.execute(filterDto, false).toFilterModel()
                    } ?: FilterModel()
                },
                deepLink = {
                    deepLinkOperations.handle(it?.payload?.url, null, it?.payload ?: Payload(), it?.appActionType.orEmpty())!!
                }
            )
            )
        }

        // With neither a banner nor related links, a second spacer follows the one added above.
        if(regularItems.size > 0 && data.relatedFeedLinks == null) regularItems.add(SpacerItem(randomUuidHashCode()))

        // The title needs both a next link and a name on the related links.
        if (data.relatedFeedLinks?.next != null) {
            data.relatedFeedLinks?.name?.let {
                regularItems.add(FeedTitleVM(it, dpToPxInt(16), dpToPxInt(24), dpToPxInt(16)))
            }
        }

        // Skeleton placeholders are appended while a further page can be loaded.
        if (data.resolveNextPageUrl() != null) regularItems.addAll(adMapper.getSkeletonItems())

        // This reads as filterParams empty, or (no ads and an empty filter); in those cases there
        // is no filter header. appendDataSize counts only the new page's items.
        if (filterParams.isEmpty() || !hasAd && filter.isEmpty()) {
            return data.copy(data = regularItems, appendDataSize = data.data.size)
        }
        if (countryManager.getCurrentCountrySocialLogin()) {
            return data.copy(data = regularItems, appendDataSize = data.data.size)
        } else {
            // Index 0 holds the limit header added above under the same condition, so it is
            // swapped for one built with a 16 dp value.
            if (showLimit && hasAd) {
                regularItems.removeAt(0)
                val showLimitContent = isLimitReached && !hasPromo
                regularItems.add(0, FreeAdsLimitContent(dpToPxInt(16), showLimitContent))
            }
            // The filter header goes ahead of the limit header.
            regularItems.add(0, ProfileFeedFilterParams(filterParams))
            // The empty state is appended last when there are no ads and no banner.
            if (!hasAd && data.adBanner == null) regularItems.add(EmptyStateContent())
            return data.copy(data = regularItems, appendDataSize = data.data.size)
        }
    }
}
