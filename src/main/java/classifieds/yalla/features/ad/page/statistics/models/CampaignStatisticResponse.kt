/*
 * Campaign statistics response; stat may be null when none are returned.
 */
package classifieds.yalla.features.ad.page.statistics.models

import classifieds.yalla.model3.payment.ppv.PPVStats

data class CampaignStatisticResponse(val stat: PPVStats?)
