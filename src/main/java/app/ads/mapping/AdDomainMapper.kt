/*
 * Turns one domain Ad into the small view models a screen builds from it, one extension per model,
 * each reading only the Ad's own fields. The calls are independent, so they can run in any order.
 * The only shared logic is the choice of price pair in toAdPricing and the fallback chains in
 * toSellerInfo.
 */
package app.ads.mapping

import ads2.Ad

import ad.model.AdImages
import ad.model.AdLocation
import ad.model.AdCounters
import ad.model.AdParam
import ad.model.AdParamPairs
import ad.model.AdPriceTitle
import ad.model.AdRejectedStatus
import ad.model.AdStats
import ad.model.AdSummary
import ad.model.AdUserInfo
import classifieds.yalla.shared.utils.PriceFormatter

fun Ad.toAdSummary(): AdSummary = AdSummary(
    hasSummary = description
)

fun Ad.toAdStats(): AdStats = AdStats(
    id = this.id,
    updatedTime = this.updatedTime,
    createdTime = this.createdTime
)

fun Ad.toAdOptions(): AdImages = AdImages(
    featureButtonEnable = false,
    canFreePushUp = canFreePush,
    isAdViewCampaignEnabled = false,
    isFreedom = isFreedom,
    isIdentity = isIdentity,
    images = images.toMutableList()
)

fun Ad.toAdVisibility(): AdLocation = AdLocation(
    city = city,
    lat = lat,
    lng = lng,
    isMyAd = true
)

fun Ad.toAdParamPairs(): AdParamPairs = AdParamPairs(
    formattedParam = param.mapNotNull {
        // Params with a null value are dropped, so the result can be shorter than param.
        it.value?.let { value -> AdParam(it.name, value) }
    }
)

// price
fun Ad.toAdPricing(): AdPriceTitle {
    // The national price pair is used when present. For example, a national old price of 120
    // against a national price of 100 on a non-negotiable ad gives showOldPrice true, while equal
    // prices or a negotiable ad hide it.
    val localSavings = nationalOldPrice?.price ?: oldPrice.toDouble()
    val localPrice = nationalPrice?.price ?: price.toDouble()
    val showSavings = localSavings > localPrice && !this@toAdPricing.isNegotiable
    return AdPriceTitle(
        title = title,
        priceType = this@toAdPricing.priceType,
        isNegotiable = this@toAdPricing.isNegotiable,
        price = this@toAdPricing.price,
        oldPrice = this@toAdPricing.oldPrice,
        currency = this@toAdPricing.currency,
        showOldPrice = showSavings,
        nationalPrice = this@toAdPricing.nationalPrice,
        nationalOldPrice = this@toAdPricing.nationalOldPrice,
        nationalCurrency = this@toAdPricing.nationalPrice?.currency?.code,
        // The base price with its currency, shown beside a national price; empty without one.
        usdPrice = this@toAdPricing.nationalPrice?.let { PriceFormatter.formatLongWithPrice(this@toAdPricing.price, this@toAdPricing.currency) }.orEmpty()
    )
}


fun Ad.toAdPromotion(): AdRejectedStatus = AdRejectedStatus(
    rejectedReason = rejectedReason,
    showPostingButton = true
)

fun Ad.toAdLocation(): AdCounters = AdCounters(
    views = this@toAdLocation.views,
    shows = this@toAdLocation.shows,
    favoriteCount = this@toAdLocation.favoriteCount
)

fun Ad.toSellerInfo(): AdUserInfo {
    // The pro flag takes the business model's badge flag first, then the user's isPro, else false.
    // userStatus counts as online when the user or its status is missing.
    val checkUsername = businessModel
    val checkUserStatus = user?.userStatus
    return AdUserInfo(
        image = user?.avatar.orEmpty(),
        name = user?.username.orEmpty(),
        responseInfo = user?.logo.orEmpty(),
        userStatus = checkUserStatus?.isOnline ?: true,
        pro = checkUsername?.proBadgeAvailable ?: user?.isPro ?: false
    )
}
