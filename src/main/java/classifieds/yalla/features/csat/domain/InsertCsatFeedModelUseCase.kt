/*
 * Adds one CSAT item, built by the passed lambda, to a paged feed list in place. Visibility comes
 * from the CSAT flag and tablet and landscape state; the item is appended once every ad is loaded,
 * or else placed a fixed distance after the first ad.
 */
package classifieds.yalla.features.csat.domain

import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.rating.csat.domain.use_case.CsatVisibilityUseCase
import csat.CsatFeed
import common.model.Identifiable
import app.pagination.PaginationBundle

private const val RECOMMENDED_RELATED = "recommended-related"

// Position of the CSAT item, counted from the first ad in the list
private const val CSAT_RATING_INSERT_FEED_OFFSET = 30

class InsertCsatFeedModelUseCase(
    private val isCsatVisibleUseCase: CsatVisibilityUseCase,
    private val flagStateResolver: CompositeFlagStateResolver
) {
    suspend operator fun invoke(
        pagination: PaginationBundle,
        list: MutableList<Identifiable>,
        clickListener: () -> Identifiable
    ) {
        if (pagination.data.isEmpty() || pagination.meta == null) return
        // Returning when a CsatFeed is already present keeps repeated calls from adding a second
        // item.
        if (list.any { it is CsatFeed }) return

        val isCsatVisible = isCsatVisibleUseCase(
            flagStateResolver.isEnabled(FeatureFlag.CSAT_RATING),
            DisplayInfo.isTablet,
            DisplayInfo.isLandscape(),
        )

        // Feeds whose meta marks them recommended-related never get the item.
        if (!isCsatVisible || pagination.meta.feed == RECOMMENDED_RELATED) return

        val adModelCount = list.filterIsInstance<AdModel>()

        // Every ad is already loaded: the CSAT item goes to the end of the list
        if (pagination.meta.totalCount <= adModelCount.size) {
            list.add(clickListener.invoke())
            return
        }

        // While more ads remain and 30 or fewer are loaded, nothing is added, so a later call can
        // still insert it. For example, a first ad at index 2 puts the item at index 32.
        if (adModelCount.size > CSAT_RATING_INSERT_FEED_OFFSET) {
            list.add(
                list.indexOfFirst { it is AdModel } + CSAT_RATING_INSERT_FEED_OFFSET,
                clickListener.invoke()
            )
        }
    }
}
