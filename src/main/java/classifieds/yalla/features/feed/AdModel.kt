/*
 * Holds one classified ad as an immutable presentation value and carries it across three
 * boundaries: an Android Parcel, the domain Ad type, and analytics fields. AdModelBuilder collects
 * values in nullable slots, either from scratch or copied from an existing model. Its build turns
 * those slots into an AdModel, supplying false or empty defaults for optional values and routing
 * required ones to fail when they are unset. writeToParcel and AdModelCreator.createFromParcel are
 * a pair: each must read exactly what the other writes, in the same order, using a 0/1 presence
 * int before each nullable number, object or list. The small predicate methods combine status
 * flags, campaign state, canFreePush and responseType to decide which actions the screens may
 * offer for the ad.
 */
package classifieds.yalla.features.feed

import ads2.Ad
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.ads.data.model.AdFreedomItemDTO
import classifieds.yalla.ads_presentation.model.AdImageModel
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.features.ad.page.PaidFeatureItem
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.payment.complex_purchase.features.PaidFeatureV2
import classifieds.yalla.features.payment.ppv.model.CampaignProductVm
import classifieds.yalla.features.payment.ppv.model.ads.BasicAdViewsCampaign
import classifieds.yalla.features.payment.ppv.model.ads.CampaignVM
import classifieds.yalla.model3.AdUser
import classifieds.yalla.model3.ParamModel
import classifieds.yalla.model3.PriceInfo
import classifieds.yalla.model3.currency.Price
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.utils.HtmlUtils
import common.model.Identifiable
import app.currency.mapping.PriceMapper.Companion.toPriceModel
import app.extras.toImageItem
import mapper.PriceInfoMapper
import mapper.UserMapper
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.parcelableCreator

/**
 * Parcelable ad model of the presentation layer.
 * Use [toBuilder] to get a builder filled from an existing model.
 */
data class AdModel(
    val id: Long,
    val categoryId: CategoryIdModel,
    val title: String,
    val description: String,
    val shows: String,
    val views: Int,
    val favoriteCount: Int,
    val updatedTimeForUi: String,
    val callersCount: Int,
    val writersCount: Int,
    val updatedTime: Long,
    val createdTime: Long,
    val images: List<AdImageModel>,
    val statusId: Int,
    val userId: Long,
    val countryId: Long,
    val cityId: Long?,
    val city: String?,
    val mobile: String?,
    val price: Long?,
    val oldPrice: Long?,
    val currency: String?,
    val symbol: String?,
    val lat: Double?,
    val lng: Double?,
    val user: AdUser?,
    val trackingInfos: List<AnalyticsTrackingInfo>?,
    val isNegotiable: Boolean,
    val isFullAd: Boolean,
    val isSearch: Boolean,
    // ad is in favorite
    val isFavorite: Boolean,
    val isSelected: Boolean,
    val isDeactivated: Boolean,
    val isAccepted: Boolean,
    val isWaiting: Boolean,
    val isRejected: Boolean,
    val isBanned: Boolean,
    val isPendingPayment: Boolean,
    val isMyAd: Boolean,
    internal val background: String?,
    val features: List<PaidFeatureItem>,
    val products: List<CampaignProductVm>?,
    val users: List<Long>?,
    val params: List<ParamModel>?,
    val url: String?,
    val username: String?,
    val rejectedReason: String?,
    internal val canFreePush: Boolean?,
    val firstThumbnailImageUrl: String?,
    val freedomItem: AdFreedomItemDTO?,
    val nationalFormattedPrice: String?,
    val formattedPrice: String?,
    val nationalOldFormattedPrice: String?,
    val noCompetitorsAds: Boolean?,
    val extendedContacts: ExtendedContacts?,
    val businessModel: BusinessModel?,
    val userAvatar: String?,
    val responseType: Int,
    val paidFeatures: ArrayList<PaidFeatureV2>?,
    val adViewsCampaign: BasicAdViewsCampaign?,
    val adViewsCampaignAvailable: Boolean,
    val isFreedom: Boolean,
    val freedomGroupId: Int?,
    val isVip: Boolean = false,
    var label: String? = null,
    val campaignShow: Boolean? = null,
    val isManuallyModerated: Boolean = false,
    val isCategoryLocked: Boolean = false,
    val showNationalOldPrice: Boolean = false,
    val categoryImage: Int? = null,
    val categoryColor: Int? = null,
    val campaign: List<CampaignVM>? = null,
    val priceType: Int? = null,
    val isPPV: Boolean = false,
    val hideChat: Boolean = false,
    val nationalPrice: Price?,
    val nationalOldPrice: Price?,
    val priceInfo: PriceInfo? = null,
    val minPriceFormatted: String?,
    val isIdentity: Boolean = false,
    val isPrivateAd: Boolean = false,
    val isActive: Boolean? = null,
    val adStatus: Int? = null,
    val isSold: Boolean = false,
    val similarAds: List<AdModel>? = null,
    val isOwner: Boolean = false,
    val isOwnedOrFavorite: Boolean = false,
    val assetName: String? = null,
    val adRenderingType: String? = null,
    val shareLink: String? = null,
    val tags: List<String>? = null,
    val priceFrom: Int? = null,
    val priceTo: Int? = null,
    val parentCategoryId: Long? = null,
    val regionId: Long? = null,
    val countryName: String? = null,
    val address: String? = null,
    val promotionType: Int? = null,
    val categoryName: String? = null,
    val isBold: Boolean = false,
    val isHighlighted: Boolean = false,
    val isBump: Boolean = false,
    val isGold: Boolean = false,
    val isSticker: Boolean = false,
    val isPromoRaise: Boolean = false,
    val chatId: Long? = null,
    val code: String? = null,
    val isActiveCampaigns: Boolean? = null,
) : Parcelable, Identifiable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdModel> = AdModelCreator()

        /**
         * Returns a builder with every slot null. Calling build on it fails until each required
         * value has been set; see AdModelBuilder.build for the list.
         */
        fun builder() = AdModelBuilder()
    }

    // True only when canFreePush was never given a value. isMagicButtonFeatureAvailable uses this
    // to tell an unknown free-push state apart from an explicit false. isFreePushUpEnable cannot
    // make that distinction because it maps null to false.
    private val isFreePushNull get() = canFreePush == null

    // Maps the model to the domain Ad and turns nullable presentation values into non-null
    // defaults: 0 for a missing cityId, price, oldPrice, priceType and freedomGroupId, 0.0 for
    // coordinates, empty strings for text and empty lists for users and trackingInfos. The nested
    // user, national prices, price info and business model each go through their own mapper, and
    // stay null when they are absent.
    fun asDomain(): Ad {
        // Several domain fields get fixed values rather than data from this model, among them
        // paidFeatures, campaigns, features, freedomItem, param, email, isManuallyModerated and
        // isCategoryLocked, so those model values are not carried into Ad. shows is parsed as an
        // int: "12" becomes 12, while non-numeric text such as "1.2k" becomes 0.
        return Ad(
            id = id,
            categoryId = categoryId.id,
            title = title,
            description = description,
            isNegotiable = isNegotiable,
            shows = shows.toIntOrNull() ?: 0,
            views = views,
            callersCount = callersCount,
            writersCount = writersCount,
            favoriteCount = favoriteCount,
            updatedTime = updatedTime,
            createdTime = createdTime,
            images = images.map { it.toImageItem() },
            statusId = statusId,
            userId = userId,
            countryId = countryId,
            cityId = cityId ?: 0,
            user = user?.let { UserMapper.toAdUser(it) },
            mobile = mobile.orEmpty(),
            city = city.orEmpty(),
            price = price ?: 0,
            priceType = priceType ?: 0,
            oldPrice = oldPrice ?: 0,
            currency = currency.orEmpty(),
            symbol = symbol.orEmpty(),
            lat = lat ?: 0.0,
            lng = lng ?: 0.0,
            isHideHouseNumber = false,
            paidPackages = intArrayOf(),
            paidFeatures = intArrayOf(),
            responseType = responseType,
            availableCampaignTypes = listOf<Any>(),
            campaigns = listOf<Any>(),
            isFreedom = isFreedom,
            freedomGroupId = freedomGroupId ?: 0,
            campaignShow = campaignShow ?: false,
            isPPV = isPPV,
            hideChat = hideChat,
            nationalPrice = nationalPrice?.toPriceModel(),
            nationalOldPrice = nationalOldPrice?.toPriceModel(),
            priceInfo = priceInfo?.let { PriceInfoMapper.toPriceInfoModel(it) },
            isIdentity = isIdentity,
            businessModel = businessModel?.toAdBusiness(),
            email = "",
            username = username.orEmpty(),
            url = url.orEmpty(),
            isHidePhone = false,
            isPrivateAd = isPrivateAd,
            imageOrder = listOf<Any>(),
            userStatus = null,
            features = listOf<Any>(),
            rejectedReason = rejectedReason.orEmpty(),
            canFreePush = canFreePush ?: false,
            freedomItem = null,
            paidProducts = listOf<Any>(),
            isManuallyModerated = false,
            isCategoryLocked = false,
            isFavorite = isFavorite,
            param = listOf(),
            isVip = isVip,
            users = users.orEmpty(),
            label = label.orEmpty(),
            isMyAd = isMyAd,
            ppvPrice = null,
            trackingInfos = trackingInfos.orEmpty(),
        )
    }

    // True unless the ad is already deactivated, rejected or banned, so pending, waiting and
    // accepted ads all qualify. isAdViewCampaignCreationEnabled builds on this check.
    fun canDeactivate(): Boolean {
        return !isDeactivated && !isRejected && !isBanned
    }

    // Requires a full ad with a non-null url and excludes rejected and deactivated ads. Banned ads
    // are not checked here. Only null is tested, so an empty url string still passes.
    fun canShare(): Boolean {
        return isFullAd && url != null && !isRejected && !isDeactivated
    }

    // Reads canFreePush with null mapped to false, so unknown and disabled look the same here;
    // isFreePushNull covers the unknown case.
    fun isFreePushUpEnable(): Boolean {
        return this.canFreePush ?: false
    }

    // This helper and getAvatar read from user, not from the model's own username or userAvatar
    // properties. Each returns an empty string when user or its value is null.
    fun getCompanyName() = user?.username.orEmpty()

    fun getAvatar() = user?.avatar.orEmpty()

    // Delegates the emptiness test on the nullable mobile to HtmlUtils.isNotEmpty.
    fun hasMobile(): Boolean {
        return HtmlUtils.isNotEmpty(mobile)
    }

    // A coordinate of exactly 0.0 counts as missing, the same as null, so lat and lng must both be
    // present and non-zero. For lat = 0.0 and lng = 31.2 the result is false; for lat = 30.1 and
    // lng = 31.2 it is true.
    fun hasLocation(): Boolean {
        return lat != null && lat != 0.0 && lng != null && lng != 0.0
    }

    fun hasImage(): Boolean {
        return images.isNotEmpty()
    }

    // Matches only a responseType of exactly 2. isApplyJobAvailable checks for 1, so the two are
    // never both true.
    fun isCartSupport(): Boolean {
        return responseType == 2
    }

    // Not offered for the viewer's own ad, or for rejected, banned or deactivated ads. It also
    // needs responseType to be exactly 1.
    fun isApplyJobAvailable(): Boolean {
        return !isMyAd && !isRejected && !isBanned && !isDeactivated && responseType == 1
    }

    // True when the ad-views campaign reports that it is running, or when campaignShow is
    // explicitly true. A null campaign or a null campaignShow counts as false. optFields forwards
    // this result to analytics.
    fun hasPPVCampaign(): Boolean {
        return adViewsCampaign?.isRunning == true || campaignShow == true
    }

    // Works as an elvis chain. When businessModel is present and supplies a non-null
    // proBadgeAvailable, that value decides. Otherwise the user's isPro decides, and when neither
    // is available the result is false. A business model with proBadgeAvailable false therefore
    // hides the badge even for a pro user.
    fun hasProBadge(): Boolean {
        return businessModel?.proBadgeAvailable ?: user?.isPro ?: false
    }

    // Needs the campaign feature to be available, the model's own isMyAd, and canDeactivate to
    // hold. isMagicButtonFeatureAvailable requires this to be false.
    fun isAdViewCampaignCreationEnabled(): Boolean {
        return adViewsCampaignAvailable && isMyAd && canDeactivate()
    }

    // The isMyAd parameter shadows the property, so the caller's value decides the first test,
    // while the nested isAdViewCampaignCreationEnabled still reads the property. canFreePush must
    // also be known, no ad-views campaign may exist, and campaign creation must be unavailable.
    // With free push enabled, the ad must be accepted; without it, accepted, waiting or pending
    // payment all qualify. Example: canFreePush = false with isWaiting = true gives true;
    // canFreePush = true with isWaiting = true and isAccepted = false gives false.
    fun isMagicButtonFeatureAvailable(isMyAd: Boolean): Boolean {
        return isMyAd && !isFreePushNull && adViewsCampaign == null && !isAdViewCampaignCreationEnabled() && (
            isFreePushUpEnable() && isAccepted || !isFreePushUpEnable() && (
                isAccepted || isWaiting || isPendingPayment
                )
            )
    }

    // Reads isBusiness from businessModel and defaults to false when there is no business model or
    // no value.
    fun isFromBPProfile() = businessModel?.isBusiness ?: false

    // Satisfies Identifiable by returning the ad id.
    override fun id(): Long = id

    // Packs id, city, category, prices, currency, title, tracking data and the user's response
    // stats into analytics fields. It adds a 24-hour freshness flag and the hasPPVCampaign result.
    fun optFields(): AnalyticsOptFields {
        // createdTime is treated as seconds and scaled to milliseconds so it can be compared with
        // the system clock. For example, createdTime = 1_000 becomes 1_000_000 ms.
        val creationMillis = createdTime * 1000
        // event24h is true when the ad is at most 24 hours (86_400_000 ms) old, with the boundary
        // included. An ad created 23 hours ago gives true and one created 25 hours ago gives
        // false. A createdTime in the future gives a negative difference and therefore also true.
        val isNew = System.currentTimeMillis() - creationMillis <= TimeUnit.HOURS.toMillis(24)

        // price and oldPrice are widened from Long to Double and stay null when absent. cityId,
        // currency and trackingInfos pass through as nullable values.
        return AnalyticsOptFields(
            adId = id,
            cityId = cityId,
            categoryId = categoryId.id,
            price = price?.toDouble(),
            oldPrice = oldPrice?.toDouble(),
            currency = currency,
            title = title,
            event24h = isNew,
            isIdentity = isIdentity,
            trackingInfos = trackingInfos,
            responseType = responseType,
            responseRate = user?.responseRate,
            responseTime = user?.responseTime,
            hasPPVCampaign = hasPPVCampaign()
        )
    }

    // Starts a builder copied from this model. Change a few values on it and call build to get a
    // modified copy while this instance stays unchanged.
    fun toBuilder() = AdModelBuilder(this)

    // Returns 0, which declares that the parcel content holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Serializes every property in constructor declaration order, using the conventions described
    // below. AdModelCreator reads the values back in the same sequence.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order from here to the end must stay identical to the argument order in
        // AdModelCreator.createFromParcel, which in turn follows the constructor's parameter
        // order. Moving, adding or removing a single write shifts every later read onto the wrong
        // bytes.
        dest.writeLong(id)
        // categoryId is written as a plain parcelable with no presence flag. The reader applies !!
        // to it, which matches the constructor's non-null type.
        dest.writeParcelable(categoryId, flags)
        // Non-null strings go through writeString directly, and the reader unwraps them with !!.
        // Nullable strings further down use the same call, because writeString encodes null
        // itself, so they need no separate flag.
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(shows)
        dest.writeInt(views)
        dest.writeInt(favoriteCount)
        dest.writeString(updatedTimeForUi)
        dest.writeInt(callersCount)
        dest.writeInt(writersCount)
        dest.writeLong(updatedTime)
        dest.writeLong(createdTime)
        // Lists are written as a count followed by that many items, and the reader repeats exactly
        // that many reads. An empty list writes just 0 and reads back as an empty list.
        dest.writeInt(images.size)
        images.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(statusId)
        dest.writeLong(userId)
        dest.writeLong(countryId)
        // Nullable primitives use a presence int: 0 means null and nothing follows, while 1 means
        // a value follows. For cityId = 42 the parcel holds 1 and then the long 42; for null it
        // holds only 0.
        if (cityId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(cityId)
        }
        dest.writeString(city)
        dest.writeString(mobile)
        // price and oldPrice each get their own flag, so either can be present without the other
        // and both survive the round trip independently.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(price)
        }
        if (oldPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(oldPrice)
        }
        dest.writeString(currency)
        dest.writeString(symbol)
        // Coordinates keep null separate from 0.0 in the parcel, even though hasLocation treats
        // the two alike.
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lng)
        }
        // user is written inline through its own writeToParcel rather than writeParcelable. The
        // reader must therefore call AdUser.CREATOR directly instead of readParcelable, and the
        // two sides must stay paired that way.
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        // Nullable lists combine both schemes: a presence int first, then the size and items only
        // when the list is present. A null list and an empty list therefore read back differently,
        // written as 0 and as 1 then 0.
        if (trackingInfos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trackingInfos.size)
            trackingInfos.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        // Booleans become ints, 1 for true and 0 for false. The reader treats any non-zero value
        // as true.
        dest.writeInt(if (isNegotiable) 1 else 0)
        dest.writeInt(if (isFullAd) 1 else 0)
        dest.writeInt(if (isSearch) 1 else 0)
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isDeactivated) 1 else 0)
        dest.writeInt(if (isAccepted) 1 else 0)
        dest.writeInt(if (isWaiting) 1 else 0)
        dest.writeInt(if (isRejected) 1 else 0)
        dest.writeInt(if (isBanned) 1 else 0)
        dest.writeInt(if (isPendingPayment) 1 else 0)
        dest.writeInt(if (isMyAd) 1 else 0)
        dest.writeString(background)
        // features is non-null, so it gets a count with no presence flag, and each item writes
        // itself inline. The reader rebuilds the items with PaidFeatureItem.CREATOR.
        dest.writeInt(features.size)
        features.forEach {
            it.writeToParcel(dest, flags)
        }
        // Each product writes itself inline after the count, so the reader must use
        // CampaignProductVm.CREATOR instead of readParcelable.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products.size)
            products.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (users == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(users.size)
            users.forEach {
                dest.writeLong(it)
            }
        }
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(params.size)
            params.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(url)
        dest.writeString(username)
        dest.writeString(rejectedReason)
        // Nullable booleans need two ints: presence first, then the value. This keeps the three
        // states of canFreePush apart, which matters because isMagicButtonFeatureAvailable treats
        // null differently from false.
        if (canFreePush == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (canFreePush) 1 else 0)
        }
        dest.writeString(firstThumbnailImageUrl)
        // freedomItem uses writeParcelable, which carries its own null handling, so there is no
        // presence flag here. The reader calls readParcelable without !! and accepts null.
        dest.writeParcelable(freedomItem, flags)
        dest.writeString(nationalFormattedPrice)
        dest.writeString(formattedPrice)
        dest.writeString(nationalOldFormattedPrice)
        if (noCompetitorsAds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (noCompetitorsAds) 1 else 0)
        }
        if (extendedContacts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extendedContacts.writeToParcel(dest, flags)
        }
        if (businessModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            businessModel.writeToParcel(dest, flags)
        }
        dest.writeString(userAvatar)
        dest.writeInt(responseType)
        // paidFeatures follows the nullable-list scheme, and each PaidFeatureV2 writes itself
        // inline; the reader uses PaidFeatureV2.CREATOR for the items.
        if (paidFeatures == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paidFeatures.size)
            paidFeatures.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (adViewsCampaign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            adViewsCampaign.writeToParcel(dest, flags)
        }
        dest.writeInt(if (adViewsCampaignAvailable) 1 else 0)
        dest.writeInt(if (isFreedom) 1 else 0)
        if (freedomGroupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(freedomGroupId)
        }
        dest.writeInt(if (isVip) 1 else 0)
        // label is a var on the model, so the value written here is whatever it holds when
        // parceling happens, which may differ from what the builder set.
        dest.writeString(label)
        if (campaignShow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (campaignShow) 1 else 0)
        }
        dest.writeInt(if (isManuallyModerated) 1 else 0)
        dest.writeInt(if (isCategoryLocked) 1 else 0)
        dest.writeInt(if (showNationalOldPrice) 1 else 0)
        if (categoryImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryImage)
        }
        if (categoryColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categoryColor)
        }
        if (campaign == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(campaign.size)
            campaign.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (priceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceType)
        }
        dest.writeInt(if (isPPV) 1 else 0)
        dest.writeInt(if (hideChat) 1 else 0)
        // Nested price objects are written inline after their flag. The reader uses Price.CREATOR
        // for both nationalPrice and nationalOldPrice, in this same order.
        if (nationalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nationalPrice.writeToParcel(dest, flags)
        }
        if (nationalOldPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nationalOldPrice.writeToParcel(dest, flags)
        }
        if (priceInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceInfo.writeToParcel(dest, flags)
        }
        dest.writeString(minPriceFormatted)
        dest.writeInt(if (isIdentity) 1 else 0)
        dest.writeInt(if (isPrivateAd) 1 else 0)
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActive) 1 else 0)
        }
        if (adStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adStatus)
        }
        dest.writeInt(if (isSold) 1 else 0)
        // similarAds holds AdModel values, so each nested ad writes its whole layout recursively,
        // including its own similarAds. The reader mirrors this by calling CREATOR for each entry,
        // and the parcel grows with the depth and width of this nesting.
        if (similarAds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(similarAds.size)
            similarAds.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isOwner) 1 else 0)
        dest.writeInt(if (isOwnedOrFavorite) 1 else 0)
        dest.writeString(assetName)
        dest.writeString(adRenderingType)
        dest.writeString(shareLink)
        // Tags are written one string each after the count. The reader applies !! to every string,
        // which matches the non-null element type of List<String>.
        if (tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tags.size)
            tags.forEach {
                dest.writeString(it)
            }
        }
        if (priceFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceFrom)
        }
        if (priceTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceTo)
        }
        if (parentCategoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(parentCategoryId)
        }
        if (regionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(regionId)
        }
        dest.writeString(countryName)
        dest.writeString(address)
        if (promotionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(promotionType)
        }
        dest.writeString(categoryName)
        dest.writeInt(if (isBold) 1 else 0)
        dest.writeInt(if (isHighlighted) 1 else 0)
        dest.writeInt(if (isBump) 1 else 0)
        dest.writeInt(if (isGold) 1 else 0)
        dest.writeInt(if (isSticker) 1 else 0)
        dest.writeInt(if (isPromoRaise) 1 else 0)
        if (chatId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(chatId)
        }
        dest.writeString(code)
        // isActiveCampaigns is the last value written, and createFromParcel reads it last too. Any
        // field appended to the model has to be written after it and read at the same position.
        if (isActiveCampaigns == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isActiveCampaigns) 1 else 0)
        }
    }

    /**
     * AdModel builder.
     * To get an instance filled from a model use [AdModel.toBuilder].
     * [build] fails when a required value is not set.
     */
    class AdModelBuilder {
        /**
         * Every slot is nullable, including those backing non-null model properties, so the
         * builder can tell a value that was never set from one set to false or zero. build decides
         * for each slot whether null fails or falls back to a default.
         */
        private var id: Long?
        private var categoryId: CategoryIdModel?
        private var title: String?
        private var description: String?
        private var shows: String?
        private var views: Int?
        private var favoriteCount: Int?
        private var updatedTimeForUi: String?
        private var callersCount: Int?
        private var writersCount: Int?
        private var updatedTime: Long?
        private var createdTime: Long?
        private var images: List<AdImageModel>?
        private var statusId: Int?
        private var userId: Long?
        private var countryId: Long?
        private var cityId: Long?
        private var city: String?
        private var mobile: String?
        private var price: Long?
        private var oldPrice: Long?
        private var currency: String?
        private var symbol: String?
        private var lat: Double?
        private var lng: Double?
        private var user: AdUser?
        private var trackingInfos: List<AnalyticsTrackingInfo>?
        private var isNegotiable: Boolean?
        private var isFullAd: Boolean?
        private var isSearch: Boolean?
        private var isFavorite: Boolean?
        private var isSelected: Boolean?
        private var isDeactivated: Boolean?
        private var isAccepted: Boolean?
        private var isWaiting: Boolean?
        private var isRejected: Boolean?
        private var isBanned: Boolean?
        private var isPendingPayment: Boolean?
        private var isMyAd: Boolean?
        private var background: String?
        private var features: List<PaidFeatureItem>?
        private var products: List<CampaignProductVm>?
        private var users: List<Long>?
        private var params: List<ParamModel>?
        private var url: String?
        private var username: String?
        private var rejectedReason: String?
        private var canFreePush: Boolean?
        private var firstThumbnailImageUrl: String?
        private var freedomItem: AdFreedomItemDTO?
        private var formattedPrice: String?
        private var nationalFormattedPrice: String?
        private var nationalOldFormattedPrice: String?
        private var noCompetitorsAds: Boolean?
        private var extendedContacts: ExtendedContacts?
        private var businessModel: BusinessModel?
        private var userAvatar: String?
        private var campaign: List<CampaignVM>?
        private var responseType: Int?
        private var paidFeatures: ArrayList<PaidFeatureV2>?
        private var adViewsCampaign: BasicAdViewsCampaign?
        private var adViewsCampaignAvailable: Boolean?
        private var isFreedom: Boolean?
        private var freedomGroupId: Int?
        private var isVip: Boolean?
        private var label: String?
        private var campaignShow: Boolean?
        private var isManuallyModerated: Boolean?
        private var isCategoryLocked: Boolean?
        private var showNationalOldPrice: Boolean?
        private var categoryImage: Int?
        private var categoryColor: Int?
        private var priceType: Int?
        private var isPPV: Boolean?
        private var hideChat: Boolean?
        private var nationalPrice: Price?
        private var nationalOldPrice: Price?
        private var priceInfo: PriceInfo?
        private var minPriceFormatted: String?
        private var isIdentity: Boolean?
        private var isPrivateAd: Boolean?
        private var isActive: Boolean?
        private var adStatus: Int?
        private var isSold: Boolean?
        private var similarAds: List<AdModel>?
        private var isOwner: Boolean?
        private var isOwnedOrFavorite: Boolean?
        private var assetName: String?
        private var adRenderingType: String?
        private var shareLink: String?
        private var tags: List<String>?
        private var priceFrom: Int?
        private var priceTo: Int?
        private var parentCategoryId: Long?
        private var regionId: Long?
        private var countryName: String?
        private var address: String?
        private var promotionType: Int?
        private var categoryName: String?
        private var isBold: Boolean?
        private var isHighlighted: Boolean?
        private var isBump: Boolean?
        private var isGold: Boolean?
        private var isSticker: Boolean?
        private var isPromoRaise: Boolean?
        private var chatId: Long?
        private var code: String?
        private var isActiveCampaigns: Boolean?

        constructor() {
            // Starts every slot at null. The copy constructor calls this first and then overwrites
            // all of the slots.
            id = null
            categoryId = null
            title = null
            description = null
            shows = null
            views = null
            favoriteCount = null
            updatedTimeForUi = null
            callersCount = null
            writersCount = null
            updatedTime = null
            createdTime = null
            images = null
            statusId = null
            userId = null
            countryId = null
            cityId = null
            city = null
            mobile = null
            price = null
            oldPrice = null
            currency = null
            symbol = null
            lat = null
            lng = null
            user = null
            trackingInfos = null
            isNegotiable = null
            isFullAd = null
            isSearch = null
            isFavorite = null
            isSelected = null
            isDeactivated = null
            isAccepted = null
            isWaiting = null
            isRejected = null
            isBanned = null
            isPendingPayment = null
            isMyAd = null
            background = null
            features = null
            products = null
            users = null
            params = null
            url = null
            username = null
            rejectedReason = null
            canFreePush = null
            firstThumbnailImageUrl = null
            freedomItem = null
            formattedPrice = null
            nationalFormattedPrice = null
            nationalOldFormattedPrice = null
            noCompetitorsAds = null
            extendedContacts = null
            businessModel = null
            userAvatar = null
            responseType = null
            paidFeatures = null
            adViewsCampaign = null
            adViewsCampaignAvailable = null
            isFreedom = null
            freedomGroupId = null
            isVip = null
            label = null
            campaignShow = null
            isManuallyModerated = null
            isCategoryLocked = null
            showNationalOldPrice = null
            categoryImage = null
            categoryColor = null
            campaign = null
            priceType = null
            isPPV = null
            hideChat = null
            nationalPrice = null
            nationalOldPrice = null
            priceInfo = null
            minPriceFormatted = null
            isIdentity = null
            isPrivateAd = null
            isActive = null
            adStatus = null
            isSold = null
            similarAds = null
            isOwner = null
            isOwnedOrFavorite = null
            assetName = null
            adRenderingType = null
            shareLink = null
            tags = null
            priceFrom = null
            priceTo = null
            parentCategoryId = null
            regionId = null
            countryName = null
            address = null
            promotionType = null
            categoryName = null
            isBold = null
            isHighlighted = null
            isBump = null
            isGold = null
            isSticker = null
            isPromoRaise = null
            chatId = null
            code = null
            isActiveCampaigns = null
        }

        /**
         * Copies each property of an existing model, so calling build on an unchanged copy yields
         * a model equal to the source. Lists and nested objects are shared by reference, not
         * duplicated. Properties that have defaults in the model, such as isVip, come back as
         * concrete values, so their build fallbacks are not used.
         */
        constructor(adModel: AdModel) : this() {
            id = adModel.id
            categoryId = adModel.categoryId
            title = adModel.title
            description = adModel.description
            shows = adModel.shows
            views = adModel.views
            favoriteCount = adModel.favoriteCount
            updatedTimeForUi = adModel.updatedTimeForUi
            callersCount = adModel.callersCount
            writersCount = adModel.writersCount
            updatedTime = adModel.updatedTime
            createdTime = adModel.createdTime
            images = adModel.images
            statusId = adModel.statusId
            userId = adModel.userId
            countryId = adModel.countryId
            cityId = adModel.cityId
            city = adModel.city
            mobile = adModel.mobile
            price = adModel.price
            oldPrice = adModel.oldPrice
            currency = adModel.currency
            symbol = adModel.symbol
            lat = adModel.lat
            lng = adModel.lng
            user = adModel.user
            trackingInfos = adModel.trackingInfos
            isNegotiable = adModel.isNegotiable
            isFullAd = adModel.isFullAd
            isSearch = adModel.isSearch
            isFavorite = adModel.isFavorite
            isSelected = adModel.isSelected
            isDeactivated = adModel.isDeactivated
            isAccepted = adModel.isAccepted
            isWaiting = adModel.isWaiting
            isRejected = adModel.isRejected
            isBanned = adModel.isBanned
            isPendingPayment = adModel.isPendingPayment
            isMyAd = adModel.isMyAd
            background = adModel.background
            features = adModel.features
            products = adModel.products
            users = adModel.users
            params = adModel.params
            url = adModel.url
            username = adModel.username
            rejectedReason = adModel.rejectedReason
            canFreePush = adModel.canFreePush
            firstThumbnailImageUrl = adModel.firstThumbnailImageUrl
            freedomItem = adModel.freedomItem
            nationalOldFormattedPrice = adModel.nationalOldFormattedPrice
            nationalFormattedPrice = adModel.nationalFormattedPrice
            formattedPrice = adModel.formattedPrice
            noCompetitorsAds = adModel.noCompetitorsAds
            extendedContacts = adModel.extendedContacts
            businessModel = adModel.businessModel
            userAvatar = adModel.userAvatar
            responseType = adModel.responseType
            paidFeatures = adModel.paidFeatures
            adViewsCampaign = adModel.adViewsCampaign
            adViewsCampaignAvailable = adModel.adViewsCampaignAvailable
            isFreedom = adModel.isFreedom
            freedomGroupId = adModel.freedomGroupId
            isVip = adModel.isVip
            label = adModel.label
            campaignShow = adModel.campaignShow
            isManuallyModerated = adModel.isManuallyModerated
            isCategoryLocked = adModel.isCategoryLocked
            showNationalOldPrice = adModel.showNationalOldPrice
            categoryImage = adModel.categoryImage
            categoryColor = adModel.categoryColor
            isIdentity = adModel.isIdentity
            isPrivateAd = adModel.isPrivateAd
            isActive = adModel.isActive
            adStatus = adModel.adStatus
            isSold = adModel.isSold
            similarAds = adModel.similarAds
            isOwner = adModel.isOwner
            isOwnedOrFavorite = adModel.isOwnedOrFavorite
            assetName = adModel.assetName
            adRenderingType = adModel.adRenderingType
            shareLink = adModel.shareLink
            tags = adModel.tags
            priceFrom = adModel.priceFrom
            priceTo = adModel.priceTo
            parentCategoryId = adModel.parentCategoryId
            regionId = adModel.regionId
            countryName = adModel.countryName
            address = adModel.address
            promotionType = adModel.promotionType
            categoryName = adModel.categoryName
            isBold = adModel.isBold
            isHighlighted = adModel.isHighlighted
            isBump = adModel.isBump
            isGold = adModel.isGold
            isSticker = adModel.isSticker
            isPromoRaise = adModel.isPromoRaise
            chatId = adModel.chatId
            code = adModel.code
            isActiveCampaigns = adModel.isActiveCampaigns
            priceType = adModel.priceType
            isPPV = adModel.isPPV
            hideChat = adModel.hideChat
            nationalPrice = adModel.nationalPrice
            nationalOldPrice = adModel.nationalOldPrice
            priceInfo = adModel.priceInfo
            minPriceFormatted = adModel.minPriceFormatted
            campaign = adModel.campaign
        }

        /**
         * Each setter stores its value and returns the same builder, so calls can be chained. A
         * later call overwrites any earlier value, including one copied from a model.
         */
        fun setId(id: Long): AdModelBuilder {
            this.id = id
            return this
        }

        fun setAccepted(accepted: Boolean): AdModelBuilder {
            isAccepted = accepted
            return this
        }

        fun setBanned(banned: Boolean): AdModelBuilder {
            isBanned = banned
            return this
        }

        fun setCallersCount(callersCount: Int): AdModelBuilder {
            this.callersCount = callersCount
            return this
        }

        fun setWritersCount(writersCount: Int): AdModelBuilder {
            this.writersCount = writersCount
            return this
        }

        fun setCountryId(countryId: Long): AdModelBuilder {
            this.countryId = countryId
            return this
        }

        /**
         * Unlike the other list setters, this one stores a new mutable copy made by toMutableList.
         * Later changes to the caller's list therefore do not reach the built model.
         */
        fun setImages(images: List<AdImageModel>): AdModelBuilder {
            this.images = images.toMutableList()
            return this
        }

        /**
         * Null clears the coordinate; a model built with it reports false from hasLocation. setLng
         * behaves the same way.
         */
        fun setLat(lat: Double?): AdModelBuilder {
            this.lat = lat
            return this
        }

        fun setLng(lng: Double?): AdModelBuilder {
            this.lng = lng
            return this
        }

        /**
         * Accepts null, but build requires categoryId, so passing null here makes build fail
         * unless a later call sets a value.
         */
        fun setCategoryId(categoryId: CategoryIdModel?): AdModelBuilder {
            this.categoryId = categoryId
            return this
        }

        fun setCreatedTime(createdTime: Long): AdModelBuilder {
            this.createdTime = createdTime
            return this
        }

        fun setUpdatedTime(updatedTime: Long): AdModelBuilder {
            this.updatedTime = updatedTime
            return this
        }

        /**
         * Keeps null as a distinct state, and build passes it through unchanged rather than
         * defaulting it to false.
         */
        fun setCanFreePush(canFreePush: Boolean?): AdModelBuilder {
            this.canFreePush = canFreePush
            return this
        }

        fun setDeactivated(deactivated: Boolean): AdModelBuilder {
            isDeactivated = deactivated
            return this
        }

        fun setFavoriteCount(favoriteCount: Int): AdModelBuilder {
            this.favoriteCount = favoriteCount
            return this
        }

        fun setFreedom(freedom: Boolean): AdModelBuilder {
            isFreedom = freedom
            return this
        }

        fun setFullAd(fullAd: Boolean): AdModelBuilder {
            isFullAd = fullAd
            return this
        }

        fun setMobile(mobile: String?): AdModelBuilder {
            this.mobile = mobile
            return this
        }

        /**
         * Required by build. It decides whether isApplyJobAvailable is blocked and feeds
         * isAdViewCampaignCreationEnabled.
         */
        fun setMyAd(myAd: Boolean): AdModelBuilder {
            isMyAd = myAd
            return this
        }

        fun setFormattedPrice(formattedPrice: String?): AdModelBuilder {
            this.formattedPrice = formattedPrice
            return this
        }

        fun setNationalFormattedPrice(nationalFormattedPrice: String?): AdModelBuilder {
            this.nationalFormattedPrice = nationalFormattedPrice
            return this
        }

        fun setNationalOldFormattedPrice(nationalOldFormattedPrice: String?): AdModelBuilder {
            this.nationalOldFormattedPrice = nationalOldFormattedPrice
            return this
        }

        fun setNegotiable(negotiable: Boolean): AdModelBuilder {
            isNegotiable = negotiable
            return this
        }

        fun setOldPrice(oldPrice: Long?): AdModelBuilder {
            this.oldPrice = oldPrice
            return this
        }

        fun setPendingPayment(pendingPayment: Boolean): AdModelBuilder {
            isPendingPayment = pendingPayment
            return this
        }

        /**
         * Null is kept as is. asDomain later maps it to 0, while optFields keeps it as null.
         */
        fun setPrice(price: Long?): AdModelBuilder {
            this.price = price
            return this
        }

        fun setRejected(rejected: Boolean): AdModelBuilder {
            isRejected = rejected
            return this
        }

        fun setSearch(search: Boolean): AdModelBuilder {
            isSearch = search
            return this
        }

        fun setSelected(selected: Boolean): AdModelBuilder {
            isSelected = selected
            return this
        }

        fun setWaiting(waiting: Boolean): AdModelBuilder {
            isWaiting = waiting
            return this
        }

        /**
         * Required by build and kept as a String. asDomain parses it and falls back to 0 for
         * non-numeric text.
         */
        fun setShows(shows: String): AdModelBuilder {
            this.shows = shows
            return this
        }

        fun setStatusId(statusId: Int): AdModelBuilder {
            this.statusId = statusId
            return this
        }

        fun setCurrency(currency: String?): AdModelBuilder {
            this.currency = currency
            return this
        }

        fun setSymbol(symbol: String?): AdModelBuilder {
            this.symbol = symbol
            return this
        }

        /**
         * Accepts null even though the model's title is non-null, because build replaces null with
         * an empty string. description is handled the same way.
         */
        fun setTitle(title: String?): AdModelBuilder {
            this.title = title
            return this
        }

        fun setDescription(description: String?): AdModelBuilder {
            this.description = description
            return this
        }

        /**
         * Optional in build, which falls back to an empty string when no value was set.
         */
        fun setUpdatedTimeForUi(updatedTimeForUi: String): AdModelBuilder {
            this.updatedTimeForUi = updatedTimeForUi
            return this
        }

        fun setUserId(userId: Long): AdModelBuilder {
            this.userId = userId
            return this
        }

        /**
         * Null is allowed here; build turns it into false.
         */
        fun setFavorite(favorite: Boolean?): AdModelBuilder {
            isFavorite = favorite
            return this
        }

        fun setViews(views: Int): AdModelBuilder {
            this.views = views
            return this
        }

        fun setBackground(background: String?): AdModelBuilder {
            this.background = background
            return this
        }

        fun setFeatures(features: List<PaidFeatureItem>): AdModelBuilder {
            this.features = features
            return this
        }

        fun setProducts(products: List<CampaignProductVm>?): AdModelBuilder {
            this.products = products
            return this
        }

        fun setUsers(users: List<Long>?): AdModelBuilder {
            this.users = users
            return this
        }

        fun setParams(params: List<ParamModel>?): AdModelBuilder {
            this.params = params
            return this
        }

        fun setUrl(url: String?): AdModelBuilder {
            this.url = url
            return this
        }

        fun setUsername(username: String?): AdModelBuilder {
            this.username = username
            return this
        }

        fun setRejectedReason(rejectedReason: String?): AdModelBuilder {
            this.rejectedReason = rejectedReason
            return this
        }

        fun setTrackingInfos(trackingInfos: List<AnalyticsTrackingInfo>?): AdModelBuilder {
            this.trackingInfos = trackingInfos
            return this
        }

        fun setCategoryImage(categoryImage: Int?): AdModelBuilder {
            this.categoryImage = categoryImage
            return this
        }

        fun setCategoryColor(categoryColor: Int?): AdModelBuilder {
            this.categoryColor = categoryColor
            return this
        }

        /**
         * Null is allowed and becomes false in build, as with the other optional flags.
         */
        fun setCategoryLocked(categoryLocked: Boolean?): AdModelBuilder {
            this.isCategoryLocked = categoryLocked
            return this
        }

        fun setVip(vip: Boolean): AdModelBuilder {
            this.isVip = vip
            return this
        }

        fun setLabel(label: String?): AdModelBuilder {
            this.label = label
            return this
        }

        fun setManuallyModerated(manuallyModerated: Boolean?): AdModelBuilder {
            this.isManuallyModerated = manuallyModerated
            return this
        }

        fun setCampaignShow(campaignShow: Boolean?): AdModelBuilder {
            this.campaignShow = campaignShow
            return this
        }

        /**
         * Null becomes false in build.
         */
        fun setPPV(PPV: Boolean?): AdModelBuilder {
            this.isPPV = PPV
            return this
        }

        fun setHideChat(hideChat: Boolean?): AdModelBuilder {
            this.hideChat = hideChat
            return this
        }

        fun setNationalPrice(nationalPrice: Price?): AdModelBuilder {
            this.nationalPrice = nationalPrice
            return this
        }

        fun setNationalOldPrice(nationalOldPrice: Price?): AdModelBuilder {
            this.nationalOldPrice = nationalOldPrice
            return this
        }

        fun setPriceInfo(priceInfo: PriceInfo?): AdModelBuilder {
            this.priceInfo = priceInfo
            return this
        }

        fun setMinPriceFormatted(minPriceFormatted: String): AdModelBuilder {
            this.minPriceFormatted = minPriceFormatted
            return this
        }

        fun setIdentity(identity: Boolean?): AdModelBuilder {
            this.isIdentity = identity
            return this
        }

        fun setPrivateAd(privateAd: Boolean?): AdModelBuilder {
            this.isPrivateAd = privateAd
            return this
        }

        fun setCityId(cityId: Long?): AdModelBuilder {
            this.cityId = cityId
            return this
        }

        fun setCity(city: String?): AdModelBuilder {
            this.city = city
            return this
        }

        fun setFirstThumbnailImageUrl(firstThumbnailImageUrl: String?): AdModelBuilder {
            this.firstThumbnailImageUrl = firstThumbnailImageUrl
            return this
        }

        fun setUser(user: AdUser?): AdModelBuilder {
            this.user = user
            return this
        }

        /**
         * Performs the same assignment as setUser but returns nothing, so it cannot be chained.
         */
        fun assignUser(user: AdUser?) {
            this.user = user
        }

        fun setFreedomItem(freedomItem: AdFreedomItemDTO?): AdModelBuilder {
            this.freedomItem = freedomItem
            return this
        }

        fun setNoCompetitorsAds(noCompetitorsAds: Boolean?): AdModelBuilder {
            this.noCompetitorsAds = noCompetitorsAds
            return this
        }

        fun setExtendedContacts(extendedContacts: ExtendedContacts?): AdModelBuilder {
            this.extendedContacts = extendedContacts
            return this
        }

        fun setBusinessModel(businessModel: BusinessModel?): AdModelBuilder {
            this.businessModel = businessModel
            return this
        }

        fun setUserAvatar(userAvatar: String?): AdModelBuilder {
            this.userAvatar = userAvatar
            return this
        }

        /**
         * Required by build. The value also drives isCartSupport (2) and isApplyJobAvailable (1).
         */
        fun setResponseType(responseType: Int): AdModelBuilder {
            this.responseType = responseType
            return this
        }

        fun setPaidFeatures(paidFeatures: ArrayList<PaidFeatureV2>?): AdModelBuilder {
            this.paidFeatures = paidFeatures
            return this
        }

        fun setAdViewsCampaign(adViewsCampaign: BasicAdViewsCampaign?): AdModelBuilder {
            this.adViewsCampaign = adViewsCampaign
            return this
        }

        /**
         * Required by build even though it is a plain flag; unlike most flags, it has no false
         * fallback.
         */
        fun setAdViewsCampaignAvailable(adViewsCampaignAvailable: Boolean): AdModelBuilder {
            this.adViewsCampaignAvailable = adViewsCampaignAvailable
            return this
        }

        fun setFreedomGroupId(freedomGroupId: Int?): AdModelBuilder {
            this.freedomGroupId = freedomGroupId
            return this
        }

        /**
         * Returns whatever user the builder currently holds, or null if none has been set or
         * copied.
         */
        fun getUser() = user

        /**
         * Derives noCompetitorsAds from the extendedContacts already in the builder and overwrites
         * any earlier value. Call it after setExtendedContacts, because without contacts it stores
         * null.
         */
        fun updateNoCompetitorsAds(): AdModelBuilder {
            noCompetitorsAds = extendedContacts?.noCompetitors
            return this
        }

        fun setShowNationalOldPrice(showNationalOldPrice: Boolean?): AdModelBuilder {
            this.showNationalOldPrice = showNationalOldPrice
            return this
        }

        fun setPriceType(priceType: Int?): AdModelBuilder {
            this.priceType = priceType
            return this
        }

        fun setCampaign(campaign: List<CampaignVM>?): AdModelBuilder {
            this.campaign = campaign
            return this
        }

        /**
         * The setters from here on are named after the property without a set prefix, but they
         * behave the same way: they store the value and return the builder.
         */
        fun isActive(isActive: Boolean?): AdModelBuilder {
            this.isActive = isActive
            return this
        }

        fun adStatus(adStatus: Int?): AdModelBuilder {
            this.adStatus = adStatus
            return this
        }

        fun isSold(isSold: Boolean?): AdModelBuilder {
            this.isSold = isSold
            return this
        }

        fun similarAds(similarAds: List<AdModel>?): AdModelBuilder {
            this.similarAds = similarAds
            return this
        }

        fun isOwner(isOwner: Boolean?): AdModelBuilder {
            this.isOwner = isOwner
            return this
        }

        fun isOwnedOrFavorite(isOwnedOrFavorite: Boolean?): AdModelBuilder {
            this.isOwnedOrFavorite = isOwnedOrFavorite
            return this
        }

        fun assetName(assetName: String?): AdModelBuilder {
            this.assetName = assetName
            return this
        }

        fun adRenderingType(adRenderingType: String?): AdModelBuilder {
            this.adRenderingType = adRenderingType
            return this
        }

        fun shareLink(shareLink: String?): AdModelBuilder {
            this.shareLink = shareLink
            return this
        }

        fun tags(tags: List<String>?): AdModelBuilder {
            this.tags = tags
            return this
        }

        fun priceFrom(priceFrom: Int?): AdModelBuilder {
            this.priceFrom = priceFrom
            return this
        }

        fun priceTo(priceTo: Int?): AdModelBuilder {
            this.priceTo = priceTo
            return this
        }

        fun parentCategoryId(parentCategoryId: Long?): AdModelBuilder {
            this.parentCategoryId = parentCategoryId
            return this
        }

        fun regionId(regionId: Long?): AdModelBuilder {
            this.regionId = regionId
            return this
        }

        fun countryName(countryName: String?): AdModelBuilder {
            this.countryName = countryName
            return this
        }

        fun address(address: String?): AdModelBuilder {
            this.address = address
            return this
        }

        fun promotionType(promotionType: Int?): AdModelBuilder {
            this.promotionType = promotionType
            return this
        }

        fun categoryName(categoryName: String?): AdModelBuilder {
            this.categoryName = categoryName
            return this
        }

        fun isBold(isBold: Boolean?): AdModelBuilder {
            this.isBold = isBold
            return this
        }

        fun isHighlighted(isHighlighted: Boolean?): AdModelBuilder {
            this.isHighlighted = isHighlighted
            return this
        }

        fun isBump(isBump: Boolean?): AdModelBuilder {
            this.isBump = isBump
            return this
        }

        fun isGold(isGold: Boolean?): AdModelBuilder {
            this.isGold = isGold
            return this
        }

        fun isSticker(isSticker: Boolean?): AdModelBuilder {
            this.isSticker = isSticker
            return this
        }

        fun isPromoRaise(isPromoRaise: Boolean?): AdModelBuilder {
            this.isPromoRaise = isPromoRaise
            return this
        }

        fun chatId(chatId: Long?): AdModelBuilder {
            this.chatId = chatId
            return this
        }

        fun code(code: String?): AdModelBuilder {
            this.code = code
            return this
        }

        fun isActiveCampaigns(isActiveCampaigns: Boolean?): AdModelBuilder {
            this.isActiveCampaigns = isActiveCampaigns
            return this
        }

        /**
         * Assembles the model in one constructor call. Twenty slots are required and go to fail
         * with a message when they are null: id, categoryId, shows, views, favoriteCount,
         * callersCount, writersCount, updatedTime, createdTime, images, statusId, userId,
         * countryId, isNegotiable, isFullAd, isSearch, isMyAd, features, adViewsCampaignAvailable
         * and responseType.
         */
        fun build(): AdModel {
            // title, description and updatedTimeForUi fall back to empty strings, and every other
            // non-nullable flag falls back to false. Nullable properties pass through exactly as
            // set, so a null canFreePush or campaignShow reaches the model unchanged.
            return AdModel(
                id = id ?: fail("ID not set"),
                categoryId = categoryId ?: fail("Ad categoryId not set"),
                title = title.orEmpty(),
                description = description.orEmpty(),
                shows = shows ?: fail("Ad shows not set"),
                views = views ?: fail("Ad views not set"),
                favoriteCount = favoriteCount ?: fail("Ad favorite count not set"),
                updatedTimeForUi = updatedTimeForUi.orEmpty(),
                callersCount = callersCount ?: fail("Ad callersCount not set"),
                writersCount = writersCount ?: fail("Ad writersCount not set"),
                updatedTime = updatedTime ?: fail("Ad update time not set"),
                createdTime = createdTime ?: fail("Ad createdTime not set"),
                images = images ?: fail("Ad images not set"),
                statusId = statusId ?: fail("Ad statusId not set"),
                userId = userId ?: fail("Ad userId not set"),
                countryId = countryId ?: fail("Ad countryId not set"),
                cityId = cityId,
                city = city,
                mobile = mobile,
                price = price,
                oldPrice = oldPrice,
                currency = currency,
                symbol = symbol,
                lat = lat,
                lng = lng,
                user = user,
                trackingInfos = trackingInfos,
                isNegotiable = isNegotiable ?: fail("Ad isNegotiable not set"),
                isFullAd = isFullAd ?: fail("Ad isFullAd not set"),
                isSearch = isSearch ?: fail("Ad isSearch not set"),
                isFavorite = isFavorite ?: false,
                isSelected = isSelected ?: false,
                isDeactivated = isDeactivated ?: false,
                isAccepted = isAccepted ?: false,
                isWaiting = isWaiting ?: false,
                isRejected = isRejected ?: false,
                isBanned = isBanned ?: false,
                isPendingPayment = isPendingPayment ?: false,
                isMyAd = isMyAd ?: fail("Ad isMyAd not set"),
                background = background,
                features = features ?: fail("Ad features not set"),
                products = products,
                users = users,
                params = params,
                url = url,
                username = username,
                rejectedReason = rejectedReason,
                canFreePush = canFreePush,
                firstThumbnailImageUrl = firstThumbnailImageUrl,
                freedomItem = freedomItem,
                nationalFormattedPrice = nationalFormattedPrice,
                formattedPrice = formattedPrice,
                nationalOldFormattedPrice = nationalOldFormattedPrice,
                noCompetitorsAds = noCompetitorsAds,
                extendedContacts = extendedContacts,
                businessModel = businessModel,
                userAvatar = userAvatar,
                adViewsCampaignAvailable = adViewsCampaignAvailable ?: fail("Ad adViewsCampaignAvailable not set"),
                responseType = responseType ?: fail("Ad feedbackType not set"),
                paidFeatures = paidFeatures,
                adViewsCampaign = adViewsCampaign,
                isFreedom = isFreedom ?: false,
                freedomGroupId = freedomGroupId,
                isVip = isVip ?: false,
                label = label,
                campaignShow = campaignShow,
                isManuallyModerated = isManuallyModerated ?: false,
                isCategoryLocked = isCategoryLocked ?: false,
                showNationalOldPrice = showNationalOldPrice ?: false,
                categoryImage = categoryImage,
                categoryColor = categoryColor,
                campaign = campaign,
                priceType = priceType,
                isPPV = isPPV ?: false,
                hideChat = hideChat ?: false,
                nationalPrice = nationalPrice,
                nationalOldPrice = nationalOldPrice,
                priceInfo = priceInfo,
                minPriceFormatted = minPriceFormatted,
                isIdentity = isIdentity ?: false,
                isPrivateAd = isPrivateAd ?: false,
                isActive = isActive,
                adStatus = adStatus,
                isSold = isSold ?: false,
                similarAds = similarAds,
                isOwner = isOwner ?: false,
                isOwnedOrFavorite = isOwnedOrFavorite ?: false,
                assetName = assetName,
                adRenderingType = adRenderingType,
                shareLink = shareLink,
                tags = tags,
                priceFrom = priceFrom,
                priceTo = priceTo,
                parentCategoryId = parentCategoryId,
                regionId = regionId,
                countryName = countryName,
                address = address,
                promotionType = promotionType,
                categoryName = categoryName,
                isBold = isBold ?: false,
                isHighlighted = isHighlighted ?: false,
                isBump = isBump ?: false,
                isGold = isGold ?: false,
                isSticker = isSticker ?: false,
                isPromoRaise = isPromoRaise ?: false,
                chatId = chatId,
                code = code,
                isActiveCampaigns = isActiveCampaigns,
            )
        }
    }

    // Rebuilds AdModel from the layout produced by writeToParcel, reading the values positionally
    // into the constructor.
    class AdModelCreator : Parcelable.Creator<AdModel> {
        override fun createFromParcel(
            parcel: Parcel
        ): AdModel {
            // Arguments are positional, so their order must match both the write order and the
            // constructor's parameter order. Swapping two arguments of the same type, such as two
            // Strings or two Ints, still compiles but mixes up the values without any error.
            return AdModel(
                parcel.readLong(),
                parcel.readParcelable(AdModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                arrayListOf<AdImageModel>().apply {
                    // Reads the count written before the images, then exactly that many
                    // parcelables. Each one is forced non-null with !!, matching the non-null
                    // element type of images.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(AdModel::class.java.classLoader)!!)
                    }
                },
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                    // A presence int of 0 means the writer stored no value, so nothing more is
                    // read for cityId and the next read starts on the following field.
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Paired with user.writeToParcel in the writer. The user was written inline,
                    // so its CREATOR reads it directly from the current position.
                    AdUser.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<AnalyticsTrackingInfo>().apply {
                        // Runs only when the preceding presence int is 1; the count then fixes how
                        // many tracking entries follow.
                        repeat(parcel.readInt())
                        {
                            add(parcel.readParcelable(AdModel::class.java.classLoader)!!)
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                arrayListOf<PaidFeatureItem>().apply {
                    repeat(parcel.readInt()) {
                        // No presence int comes before features because the property is non-null,
                        // so the count is read directly.
                        add(PaidFeatureItem.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<CampaignProductVm>().apply {
                        repeat(parcel.readInt()) {
                            add(CampaignProductVm.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<Long>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readLong())
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<ParamModel>().apply {
                        repeat(parcel.readInt()) {
                            add(ParamModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Restores the three-state canFreePush: a presence int of 0 gives null, and
                    // otherwise the second int gives true for any non-zero value.
                    parcel.readInt() != 0
                },
                parcel.readString(),
                parcel.readParcelable(AdModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ExtendedContacts.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // BusinessModel is read through kotlinx.parcelize's parcelableCreator, which
                    // looks up that type's Parcelable creator. It must stay paired with
                    // businessModel.writeToParcel in the writer.
                    parcelableCreator<BusinessModel>().createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<PaidFeatureV2>().apply {
                        repeat(parcel.readInt()) {
                            add(PaidFeatureV2.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    BasicAdViewsCampaign.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<CampaignVM>().apply {
                        repeat(parcel.readInt()) {
                            add(CampaignVM.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Price.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Price.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PriceInfo.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<AdModel>().apply {
                        repeat(parcel.readInt()) {
                            // Each similar ad is read by recursing into this same creator, which
                            // consumes its full nested layout before the next entry begins.
                            add(CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    arrayListOf<String>().apply {
                        repeat(parcel.readInt()) {
                            // Each tag is forced non-null with !!, matching the non-null strings
                            // the writer emits for List<String>.
                            add(parcel.readString()!!)
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // This is the last value read, paired with the final isActiveCampaigns write;
                    // nothing after it in the parcel is consumed.
                    parcel.readInt() != 0
                }
            )
        }

        /**
         * Part of the Parcelable.Creator contract. It allocates an array of the requested size,
         * filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<AdModel?> {
            return arrayOfNulls(size)
        }
    }
}
