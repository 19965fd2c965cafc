/*
 * Wraps a views campaign as a list item whose id() always returns 201.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.payment.ppv.model.ads.BasicAdViewsCampaign

data class AdCampaignItem(val campaign: BasicAdViewsCampaign) : AppContextProvider {
  override fun id(): Long = 201L
}
