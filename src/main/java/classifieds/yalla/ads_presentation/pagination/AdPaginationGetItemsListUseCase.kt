/*
 * Loads one page of ads from the given pagination link through the ads use case, converts each
 * returned item into a display model, and returns the page's links paired with those models.
 */
package classifieds.yalla.ads_presentation.pagination

import android.os.Bundle
import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.shared.data.model.PaginationLinks
import usecase.GetItemsListUseCase

class AdPaginationGetItemsListUseCase(
    private val getCustomFeedUseCase: AdGetAdsUseCase,
    private val adMapper: AdMapper
) : GetItemsListUseCase {

    override suspend fun execute(link: String?, substitutes: Bundle?): Pair<PaginationLinks?, List<*>?> {
        val customFeed = getCustomFeedUseCase.execute(link, emptyMap())
        val models = customFeed.items.map {
            adMapper.toModel(it, null)
        }


        return customFeed.links to models
    }
}
