/*
 * Extends the page delegate with callbacks for an ad-views banner being viewed or hidden.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.AdPageDelegate

interface BuyerAdPageDelegate : AdPageDelegate {

    fun adViewsBannerViewed()

    fun hideAdViewsBanner()
}
