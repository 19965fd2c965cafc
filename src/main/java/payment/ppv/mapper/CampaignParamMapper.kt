/*
 * Copies a campaign parameter's key and value into the view model parameter.
 */
package payment.ppv.mapper

import classifieds.yalla.features.payment.ppv.model.ads.CampaignParam
import classifieds.yalla.model3.ad.ppv.AdCampaignParam

fun AdCampaignParam.toCampaignParam() =
    CampaignParam(
        key = key,
        value = value
    )
