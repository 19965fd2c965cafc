/*
 * Converts a presentation AdModel (imported as AdModel3) into the feed AdModel through its
 * builder. Identity, title, category, shows, prices, mobile, currency, thumbnail, creation time
 * and the negotiable and freedom flags are copied. Fields the source lacks get zeros, empty
 * strings or empty lists. The ad is marked as not mine, not full, a search result and accepted.
 * The nested user and price info go through the private helpers below and reach the builder only
 * when present.
 */
package ads.mapper

import classifieds.yalla.ads_presentation.model.AdModel as AdModel3
import classifieds.yalla.ads_presentation.model.AdPriceInfoModel
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.model3.AdUser
import classifieds.yalla.model3.PriceInfo
import classifieds.yalla.model3.UserStatus
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.ads_presentation.model.AdUserModel
import extensions.orZero

fun AdModel3.toAdModel() = AdModel.AdModelBuilder()
    .setId(id)
    .setUserId(user?.id.orZero())
    .setFreedom(isFreedom)
    .setMyAd(false)
    .setCategoryId(categoryId)
    .setTitle(title)
    .setDescription("")
    .setShows(shows)
    .setViews(0)
    .setFavoriteCount(0)
    .setUpdatedTimeForUi("")
    .setCallersCount(0)
    .setWritersCount(0)
    .setUpdatedTime(0)
    .setUserAvatar(user?.avatar)
    .apply {
        // setUser runs only for a present user, so a null user leaves the builder's own value in
        // place.
        val user2 = this@toAdModel.user?.toAdUser()
        if (user2 != null) {
            setUser(user2)
        }
    }
    .setPrice(price)
    .apply {
        // Price info follows the same rule: nothing is set when the source has none.
        this@toAdModel.priceInfo?.toPriceInfo()?.let { priceInfo -> setPriceInfo(priceInfo) }
    }
    .setNationalFormattedPrice(nationalFormattedPrice)
    .setFormattedPrice(formattedPrice)
    .setNationalOldFormattedPrice(nationalOldFormattedPrice)
    .setShowNationalOldPrice(showNationalOldPrice)
    .setCreatedTime(createdTime)
    .setImages(emptyList())
    .setStatusId(0)
    .setCountryId(0)
    .setNegotiable(isNegotiable)
    .setMobile(mobile)
    .setCurrency(currency)
    .setFirstThumbnailImageUrl(firstThumbnailImageUrl)
    .setFullAd(false)
    .setSearch(true)
    .setAccepted(true)
    .setFeatures(emptyList())
    .setAdViewsCampaignAvailable(false)
    .setResponseType(0)
    .build()

/**
 * Carries over only the minimum price and the discount.
 */
private fun AdPriceInfoModel.toPriceInfo() = PriceInfo(minPrice, discount)

// The search result's business features carry no fields, so the profile keeps its default ones.
private fun AdUserModel.toAdUser() = AdUser(
    id, companyName, logo, avatar, username, noCompetitorsAds,
    businessProfile?.let {
        BusinessProfile(business = it.business, country = it.country, currency = it.currency, canBeUpgraded = it.canBeUpgraded, expireAt = it.expireAt)
    },
    isPro, responseInfo, responseRate, responseTime,
    userStatus?.let { UserStatus(it.id, it.online, it.lastVisitTime) }
)
