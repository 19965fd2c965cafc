/*
 * Turns an ad model into the optional analytics fields record, copying its ids, prices, texts and
 * the seller's response stats. It also derives two flags: whether the ad is at most 24 hours old,
 * and whether it has a paid-views campaign that counts as active. The campaign flag comes from the
 * first campaign of type "adViews" or "adViewsDaily", whose status is mapped to a numeric code.
 */
package app.analytics.ad

import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.data.model.AnalyticsOptFields
import java.util.concurrent.TimeUnit

fun AdModel.toAnalyticsOptFields(): AnalyticsOptFields = with(this) {
    // createdTime is multiplied by 1000 to compare it with the current millis, so it is treated as
    // seconds; an ad created exactly 86,400 seconds ago still gives true because the check uses
    // <=.
    AnalyticsOptFields(
            adId = id,
            cityId = cityId,
            categoryId = categoryId.id,
            price = price.toDouble(),
            oldPrice = oldPrice.toDouble(),
            currency = currency,
            title = title,
            event24h = (System.currentTimeMillis() - (createdTime * 1000)) <= TimeUnit.HOURS.toMillis(24),
            isIdentity = isIdentity,
            trackingInfos = trackingInfos,
            responseType = responseType,
            responseRate = user?.responseRate,
            responseTime = user?.responseTime,
            hasPPVCampaign = isCampaignActive(this))
}

private fun AdModel.getCampaignStatusCode(): Int? = if (campaigns.isNotEmpty()) {
    // Only the first matching campaign is checked, and type matching ignores case. If no campaign
    // matches, the result is null.
    campaigns.firstOrNull {
        it.type.equals("adViews", ignoreCase = true) || it.type.equals("adViewsDaily", ignoreCase = true)
    }?.let {
        mapStatusToCode(this, it.status)
    }
} else {
    null
}

// Unknown statuses map to -1
private fun mapStatusToCode(ad: AdModel, status: String): Int = when (status) {
    "created" -> 1
    "started", "continued" -> when (ad.statusId) {
        // A started or continued campaign is further split by the ad's own status: statusId 1 or 5
        // gives code 2, and statusId 2 gives code 3.
        1, 5 -> 2
        2 -> 3
        else -> -1
    }
    "canceled" -> 4
    "ended" -> 5
    else -> -1
}

private fun isCampaignActive(adModel: AdModel): Boolean = when (adModel.getCampaignStatusCode()) {
    // Only code 3 counts as active, that is a started or continued campaign on an ad with statusId
    // 2.
    3 -> true
    else -> false
}

/**
 * For example, 15 gives "-15%".
 */
fun formatDiscount(discount: Int): String {
    return "-" + discount + "%"
}
