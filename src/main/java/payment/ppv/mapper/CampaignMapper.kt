/*
 * Maps an ad campaign to its view model, converting each parameter with toCampaignParam.
 */
package payment.ppv.mapper

import classifieds.yalla.features.payment.ppv.model.ads.CampaignVM
import classifieds.yalla.model3.ad.ppv.AdCampaign

fun AdCampaign.toViewModel() =
    CampaignVM(
        id = id,
        type = type,
        status = status,
        params = params.map { it.toCampaignParam() }
    )
