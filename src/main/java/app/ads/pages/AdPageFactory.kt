package app.ads.pages

import ads2.Ad

/** Builds the extra items of an ad's own page from the ad (e.g. the rejected-ad blocks). */
interface AdPageFactory {
    suspend fun loadRejectedAds(ad: Ad): List<Any>
}
