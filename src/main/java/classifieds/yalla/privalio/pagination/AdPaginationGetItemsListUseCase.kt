package classifieds.yalla.privalio.pagination

import android.os.Bundle
import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import classifieds.yalla.features.ad.AdMapper
import paging.GetItemsListUseCase

class AdPaginationGetItemsListUseCase(
    private val getCustomFeedUseCase: AdGetAdsUseCase,
    private val adMapper: AdMapper
) : GetItemsListUseCase {

    override suspend fun getItems(link: String?, substitutes: Bundle?): Any {
        val customFeed = getCustomFeedUseCase.execute(link)
        val models = customFeed.items.map {
            adMapper.toModel(it, null)
        }


        // Returns a Pair of the feed's links and the mapped models, typed as Any to fit
        // GetItemsListUseCase.
        return customFeed.links to models
    }
}
