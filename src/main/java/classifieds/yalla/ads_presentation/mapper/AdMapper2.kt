/*
 * Converts the ads2 domain objects for users, business profiles, packages, features, campaigns and
 * price info into presentation models of the same shape, with one extension function per type.
 * Fields are passed by position, so each call must follow its model's constructor parameter order.
 * Nested objects are converted by calling the matching sibling function, and nullable children go
 * through ?. so a null child stays null.
 */
package classifieds.yalla.ads_presentation.mapper

import ads2.AdBusinessPackage
import ads2.AdBusinessProfile
import ads2.AdCampaign2
import ads2.AdCampaignParam2
import ads2.AdPriceInfo
import ads2.AdUser2
import ads2.AdUserStatus
import app.adfeatures.AdFeatures
import classifieds.yalla.ads_presentation.model.AdBusinessPackageModel
import classifieds.yalla.ads_presentation.model.AdBusinessProfileModel
import classifieds.yalla.ads_presentation.model.AdCampaignModel
import classifieds.yalla.ads_presentation.model.AdCampaignParamModel
import classifieds.yalla.ads_presentation.model.AdFeaturesModel
import classifieds.yalla.ads_presentation.model.AdPriceInfoModel
import classifieds.yalla.ads_presentation.model.AdUserModel
import classifieds.yalla.ads_presentation.model.AdUserStatusModel

/**
 * Business profile and user status are optional here, and each is converted only when it is
 * present.
 */
fun AdUser2.toUser(): AdUserModel =
    AdUserModel(
        id,
        companyName,
        logo,
        avatar,
        username,
        noCompetitorsAds,
        businessProfile?.toBusinessProfile(),
        isPro,
        responseInfo,
        responseRate,
        responseTime,
        userStatus?.toUserStatus(),
    )

fun AdUserStatus.toUserStatus(): AdUserStatusModel = AdUserStatusModel(
    id,
    isOnline,
    lastVisitTime,
)

fun AdBusinessProfile.toBusinessProfile(): AdBusinessProfileModel =
    AdBusinessProfileModel(
        businessPackage?.toBusinessPackage(),
        business,
        country,
        currency,
        canBeUpgraded,
        features?.toFeatures(),
        expireAt,
    )

/**
 * Unlike a profile's features, a package's features are mapped without a null check, so every
 * package gets a features model.
 */
fun AdBusinessPackage.toBusinessPackage(): AdBusinessPackageModel =
    AdBusinessPackageModel(
        id,
        purchasePackageId,
        name,
        price,
        oldPrice,
        originalPrice,
        currency,
        isPopular,
        periodInDays,
        isFree,
        color,
        priceDescription,
        textFeatures,
        features.toFeatures(),
        discount,
    )

/**
 * No field of AdFeatures is carried over, so every input gives an empty model.
 */
fun AdFeatures.toFeatures(): AdFeaturesModel = AdFeaturesModel()

fun AdCampaign2.toCampaign(): AdCampaignModel {
    return AdCampaignModel(
        id,
        type,
        status,
        params.map { param -> param.toCampaignParam() }
    )
}

fun AdCampaignParam2.toCampaignParam(): AdCampaignParamModel {
    return AdCampaignParamModel(key, value)
}

fun AdPriceInfo.toPriceInfo(): AdPriceInfoModel = AdPriceInfoModel(minPrice, discount)
