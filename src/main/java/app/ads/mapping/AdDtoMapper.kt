/*
 * Converts the nullable network DTOs of an ad feed into the ads2 models, one extension per DTO
 * type. toFeedAds maps each item with toAd, which calls the nested mappers for images, user,
 * campaigns, params, prices and the freedom item, so the call tree follows the nesting of the
 * DTOs. Scalars pass through the Clock conversion helpers, strings and lists that may be null
 * become empty values, and nested objects that are null stay null. The mappers hold no state, so
 * any one of them can be called alone on a sub-DTO.
 */
package app.ads.mapping

import ads2.Ad
import ads2.AdBusinessPackage
import ads2.AdBusinessProfile
import ads2.AdCampaign2
import ads2.AdCampaignParam2
import ads2.AdFeedAds
import ads2.AdImage
import ads2.AdISOCurrency
import ads2.AdListing
import ads2.AdOrganization
import ads2.AdPaidFeature
import ads2.AdParam2
import ads2.AdPayload
import ads2.AdPrice
import ads2.AdPriceInfo
import ads2.AdUser2
import ads2.AdUserStatus

import classifieds.yalla.ads.data.model.AdBusinessPackageDTO
import classifieds.yalla.ads.data.model.AdBusinessProfileDTO
import classifieds.yalla.ads.data.model.AdCampaignDTO
import classifieds.yalla.ads.data.model.AdCampaignParamDTO
import classifieds.yalla.ads.data.model.AdDTO
import classifieds.yalla.ads.data.model.AdFeedAdsDTO
import classifieds.yalla.ads.data.model.AdFreedomItemDTO
import classifieds.yalla.ads.data.model.AdISOCurrencyDTO
import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.ads.data.model.AdOrganizationDTO
import classifieds.yalla.ads.data.model.AdPaidFeatureDTO
import classifieds.yalla.ads.data.model.AdParamDTO
import classifieds.yalla.ads.data.model.AdPayloadDTO
import classifieds.yalla.ads.data.model.AdPriceDTO
import classifieds.yalla.ads.data.model.AdPriceInfoDTO
import classifieds.yalla.ads.data.model.AdUserDTO
import classifieds.yalla.ads.data.model.AdUserStatusDTO

import app.adfeatures.AdFeatures
import app.adfeatures.toFeatures
import app.util.Clock

/**
 * A missing items list gives a feed with no ads rather than failing. Links, meta and the banner
 * pass through unchanged, and a null payload stays null.
 */
fun AdFeedAdsDTO.toFeedAds(): AdFeedAds {
    val items = items.orEmpty().map { it.toAd() }
    return AdFeedAds(
        items = items,
        links = links,
        relatedFeedLinks = relatedFeedLinks,
        meta = meta,
        feedBanner = feedBanner,
        payload = payload?.toPayload(),
        title = title.orEmpty()
    )
}

/**
 * Copies field by field. Null strings and lists become empty, paidPackages and paidFeatures become
 * zero-length arrays, and nested DTOs keep null. businessModel is always null here, so
 * toSellerInfo falls back to the user's isPro for the pro flag of these ads. ppvPrice is copied
 * without conversion, and trackingInfos is filled from trackingInfo.
 */
fun AdDTO.toAd(): Ad =
    Ad(
        id = Clock.toLong(id),
        categoryId = Clock.toLong(categoryId),
        title = title.orEmpty(),
        description = description.orEmpty(),
        isNegotiable = Clock.toBoolean(isNegotiable),
        shows = Clock.toInt(shows),
        views = Clock.toInt(views),
        favoriteCount = Clock.toInt(favoriteCount),
        callersCount = Clock.toInt(callersCount),
        writersCount = Clock.toInt(writersCount),
        updatedTime = Clock.toLong(updatedTime),
        createdTime = Clock.toLong(createdTime),
        images = images.orEmpty().map { it.toImage() },
        statusId = Clock.toInt(statusId),
        userId = Clock.toLong(userId),
        countryId = Clock.toLong(countryId),
        cityId = Clock.toLong(cityId),
        user = user?.toUser(),
        mobile = mobile.orEmpty(),
        city = city.orEmpty(),
        price = Clock.toLong(price),
        priceType = Clock.toInt(priceType),
        oldPrice = Clock.toLong(oldPrice),
        currency = currency.orEmpty(),
        symbol = symbol.orEmpty(),
        lat = Clock.toDouble(lat),
        lng = Clock.toDouble(lng),
        isHideHouseNumber = Clock.toBoolean(isHideHouseNumber),
        paidPackages = paidPackages ?: IntArray(0),
        paidFeatures = paidFeatures ?: IntArray(0),
        responseType = Clock.toInt(responseType),
        availableCampaignTypes = availableCampaignTypes.orEmpty(),
        campaigns = campaigns.orEmpty().map { it.toCampaign() },
        isFreedom = Clock.toBoolean(isFreedom),
        freedomGroupId = Clock.toInt(freedomGroupId),
        campaignShow = Clock.toBoolean(campaignShow),
        isPPV = Clock.toBoolean(isPPV),
        hideChat = Clock.toBoolean(hideChat),
        nationalPrice = nationalPrice?.toPrice(),
        nationalOldPrice = nationalOldPrice?.toPrice(),
        priceInfo = priceInfo?.toPriceInfo(),
        isIdentity = Clock.toBoolean(isIdentity),
        businessModel = null,
        email = email.orEmpty(),
        username = username.orEmpty(),
        url = url.orEmpty(),
        isHidePhone = Clock.toBoolean(isHidePhone),
        isPrivateAd = Clock.toBoolean(isPrivateAd),
        imageOrder = imageOrder.orEmpty(),
        userStatus = userStatus?.toUserStatus(),
        features = features.orEmpty().map { it.toPaidFeature() },
        rejectedReason = rejectedReason.orEmpty(),
        canFreePush = Clock.toBoolean(canFreePush),
        freedomItem = freedomItem?.toFreedomItem(),
        paidProducts = paidProducts.orEmpty(),
        isManuallyModerated = Clock.toBoolean(isManuallyModerated),
        isCategoryLocked = Clock.toBoolean(isCategoryLocked),
        isFavorite = Clock.toBoolean(isFavorite),
        param = param.orEmpty().map { it.toParam() },
        isVip = Clock.toBoolean(isVip),
        users = users.orEmpty(),
        label = label.orEmpty(),
        ppvPrice = ppvPrice,
        trackingInfos = trackingInfo.orEmpty()
    )

/**
 * valueId and value are copied as they are and may stay null. toAdParamPairs later drops params
 * whose value is null.
 */
fun AdParamDTO.toParam(): AdParam2 =
    AdParam2(
        name = name.orEmpty(),
        id = Clock.toLong(id),
        valueId = valueId,
        value = value
    )

/**
 * Each campaign param is mapped with toCampaignParam, and a null params list gives an empty one.
 */
fun AdCampaignDTO.toCampaign(): AdCampaign2 =
    AdCampaign2(
        id = Clock.toLong(id),
        type = type.orEmpty(),
        status = status.orEmpty(),
        params = params.orEmpty().map { it.toCampaignParam() }
    )

fun AdCampaignParamDTO.toCampaignParam(): AdCampaignParam2 =
    AdCampaignParam2(
        key = key.orEmpty(),
        value = value.orEmpty()
    )

/**
 * businessProfile and userStatus stay null when absent. The nested status is mapped the same way
 * as the ad-level userStatus in toAd.
 */
fun AdUserDTO.toUser(): AdUser2 =
    AdUser2(
        id = Clock.toLong(id),
        companyName = companyName.orEmpty(),
        logo = logo.orEmpty(),
        avatar = avatar.orEmpty(),
        username = username.orEmpty(),
        noCompetitorsAds = Clock.toBoolean(noCompetitorsAds),
        businessProfile = businessProfile?.toBusinessProfile(),
        isPro = Clock.toBoolean(isPro),
        responseInfo = responseInfo.orEmpty(),
        responseRate = responseRate.orEmpty(),
        responseTime = responseTime.orEmpty(),
        userStatus = userStatus?.toUserStatus()
    )

/**
 * A missing features object becomes AdFeatures(null) instead of null, unlike toBusinessProfile,
 * which keeps features null. currency is an Int here, not a currency code.
 */
fun AdBusinessPackageDTO.toBusinessPackage(): AdBusinessPackage =
    AdBusinessPackage(
        id = Clock.toLong(id),
        purchasePackageId = Clock.toLong(purchasePackageId),
        name = name.orEmpty(),
        price = Clock.toLong(price),
        oldPrice = Clock.toLong(oldPrice),
        originalPrice = Clock.toLong(originalPrice),
        currency = Clock.toInt(currency),
        isPopular = Clock.toBoolean(isPopular),
        periodInDays = Clock.toInt(periodInDays),
        isFree = Clock.toBoolean(isFree),
        color = color.orEmpty(),
        priceDescription = priceDescription.orEmpty(),
        textFeatures = textFeatures.orEmpty(),
        features = features?.toFeatures() ?: AdFeatures(null),
        discount = Clock.toInt(discount)
    )

/**
 * businessPackage stays null when absent; otherwise it goes through toBusinessPackage.
 */
fun AdBusinessProfileDTO.toBusinessProfile(): AdBusinessProfile =
    AdBusinessProfile(
        businessPackage = businessPackage?.toBusinessPackage(),
        business = Clock.toBoolean(business),
        country = Clock.toInt(country),
        currency = Clock.toInt(currency),
        canBeUpgraded = Clock.toBoolean(canBeUpgraded),
        features = features?.toFeatures(),
        expireAt = Clock.toLong(expireAt)
    )

/**
 * The arguments are positional, so their order (id, online, lastVisitTime) must match the
 * AdUserStatus constructor.
 */
fun AdUserStatusDTO.toUserStatus(): AdUserStatus =
    AdUserStatus(
        Clock.toLong(id),
        Clock.toBoolean(online),
        Clock.toLong(lastVisitTime)
    )

fun AdPaidFeatureDTO.toPaidFeature(): AdPaidFeature =
    AdPaidFeature(
        name = name.orEmpty(),
        endDate = Clock.toLong(endDate),
        startDate = Clock.toLong(startDate)
    )

/**
 * Only friendlyId and adId go through Clock. id, groupId, preselectedGroupId, statusId, processing
 * and the price range are copied as they are, and images is mapped without a null fallback.
 */
fun AdFreedomItemDTO.toFreedomItem(): AdListing =
    AdListing(
        id = id,
        friendlyId = Clock.toLong(friendlyId),
        adId = Clock.toLong(adId),
        title = title.orEmpty(),
        description = description.orEmpty(),
        groupId = groupId,
        preselectedGroupId = preselectedGroupId,
        statusId = statusId,
        processing = isProcessing,
        price = price,
        priceFrom = priceFrom,
        priceTo = priceTo,
        currency = currency.orEmpty(),
        params = params.orEmpty().map { it.toParam() },
        images = images.map { it.toImage() },
        organization = organization?.toOrganization()
    )

/**
 * Copies all four fields without conversion or defaults.
 */
fun AdOrganizationDTO.toOrganization(): AdOrganization =
    AdOrganization(
        id = id,
        name = name,
        imageUrl = imageUrl,
        description = description
    )

/**
 * A missing currency stays null, and toAdPricing relies on this when it reads the national
 * currency code with safe calls.
 */
fun AdPriceDTO.toPrice(): AdPrice =
    AdPrice(
        price = Clock.toDouble(price),
        currency = currency?.toIsoCurrency()
    )

fun AdISOCurrencyDTO.toIsoCurrency(): AdISOCurrency = AdISOCurrency(
    id = Clock.toInt(id),
    code = code.orEmpty()
)

/**
 * The webp URL fields are filled from originalUrl and thumbnailUrl, while original and thumbnail
 * are copied into their own fields.
 */
fun AdImageDTO.toImage(): AdImage = AdImage(
    id = Clock.toInt(id),
    original = original,
    thumbnail = thumbnail,
    originalWebpUrl = originalUrl,
    thumbnailWebpUrl = thumbnailUrl,
    height = Clock.toInt(height),
    width = Clock.toInt(width),
    isMain = Clock.toBoolean(isMain)
)

/**
 * minPrice goes through Clock to an Int, and discount is copied unchanged.
 */
fun AdPriceInfoDTO.toPriceInfo(): AdPriceInfo = AdPriceInfo(
    minPrice = Clock.toInt(minPrice),
    discount = discount
)

/**
 * The single positional argument comes from ppvPriceSum, converted to Long.
 */
fun AdPayloadDTO.toPayload(): AdPayload = AdPayload(
    Clock.toLong(ppvPriceSum)
)
