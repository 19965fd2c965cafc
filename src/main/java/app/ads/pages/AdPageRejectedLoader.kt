package app.ads.pages

import ads2.Ad
import app.ads.mapping.AdPageRejectedMapper

class AdPageRejectedLoader(
    private val adPageRejectedMapper: AdPageRejectedMapper
) : AdPageFactory {

    /**
     * Every other status yields an empty list, so callers need no status check.
     */
    override suspend fun loadRejectedAds(ad: Ad): List<Any> {
        // Only ads with status 3 are mapped by the rejected-page mapper
        return if (ad.statusId == 3) adPageRejectedMapper.map(ad) else emptyList()
    }

}
