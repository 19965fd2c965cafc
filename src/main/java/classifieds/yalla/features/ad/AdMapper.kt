/*
 * Turns ad data of several shapes (feed ads, full ads, editable ads and the newer Ad type) into
 * presentation models, edit details and paging bundles. buildBasePart is the shared core: it fills
 * identity, status flags, promotion flags, business info and every price text, and the FeedAd and
 * FullAd builders add their own fields on top. Callers finish those builders with favorites, owner
 * flags or paid features and then call build(), so a later setter replaces what an earlier step
 * set. The class keeps no state of its own beyond its injected collaborators, and it reads the
 * current user id from UserStorage during each mapping. All price text goes through formatPrice,
 * buildPriceHint and PriceFormatter, and it is lowercased when CountryManager reports Azerbaijan.
 */
package classifieds.yalla.features.ad

import common.model.Identifiable
import android.util.SparseArray

import payment.ppv.mapper.toViewModel
import adviews.AdViewsCampaignResolver
import categories.model.toCategoryIdModel
import classifieds.yalla.ads.data.model.AdImageDTO
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.ads.data.model.AdPostingParamDTO
import classifieds.yalla.ads_presentation.model.AdImageModel
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.features.ad.domain.usecase.AdGetCurrencyValueUseCase
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.my.edit.models.MyAdDetails
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.category.domain.use_cases.GetCategoryEmptyStateUseCase
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.BusinessModel
import classifieds.yalla.features.feed.FeedIdentifier
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.features.payment.complex_purchase.features.PaidFeatureV2
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignReducer
import classifieds.yalla.features.payment.complex_purchase.features.CampaignProduct
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.model3.PaidFeature
import classifieds.yalla.model3.ParamModel
import classifieds.yalla.model3.ad.AdParam
import classifieds.yalla.model3.ad.BaseAd
import classifieds.yalla.model3.ad.EditFullAd
import classifieds.yalla.model3.ad.FeedAd
import classifieds.yalla.model3.ad.FeedAds
import classifieds.yalla.model3.ad.FullAd
import classifieds.yalla.shared.AppResourceProvider
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.toCategoryId
import classifieds.yalla.shared.utils.NumberFormatter
import classifieds.yalla.shared.utils.PriceFormatter
import app.pagination.PaginationBundle
import com.lalafo.R.string as StringRes

import java.util.Locale
import ads2.Ad
import ads2.AdCampaign2
import ads2.AdImage
import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.ads_presentation.mapper.toCampaign
import classifieds.yalla.ads_presentation.mapper.toPriceInfo
import classifieds.yalla.ads_presentation.mapper.toUser
import classifieds.yalla.ads_presentation.model.AdModel as AdModel3
import classifieds.yalla.ads_presentation.model.AdPaidFeatureModel

/**
 * Holds only injected collaborators and no mutable state, so one instance can map any number of
 * ads; context supplies view ids for placeholders and resStorage supplies every localized label
 * and price hint.
 */
class AdMapper constructor(
    private val context: AppResourceProvider,
    private val resStorage: LocalizedResources,
    private val userStorage: UserStorage,
    private val dateTimeProcessor: DateTimeProcessor,
    private val businessContactsMapper: BusinessContactsMapper,
    private val adViewCampaignMapper: AdViewsCampaignResolver,
    private val getCategoryEmptyStateUseCase: GetCategoryEmptyStateUseCase,
    private val campaignReducer: CampaignReducer,
    private val adGetCurrencyValueUseCase: AdGetCurrencyValueUseCase,
    private val countryManager: CountryManager
) {
    /**
     * A null user, a null business profile or a null business flag all count as not business.
     */
    private fun isBusinessAd(ad: BaseAd): Boolean {
        return ad.user?.businessProfile?.business == true
    }

    private fun hasNoCompetitorsAds(businessModel: BusinessModel?): Boolean {
        return businessModel?.noCompetitorsAds == true
    }

    /**
     * Returns null unless the ad's user has a business profile with business == true. Most
     * BusinessModel flags come from whether a feature object is present, not from its contents: a
     * present logo sets the logo flag even if its imageUrl is null.
     */
    private fun buildBusinessModel(ad: BaseAd): BusinessModel? {
        var businessModel: BusinessModel? = null
        if (isBusinessAd(ad)) {
            val businessProfile = ad.user
                ?.businessProfile
            if (businessProfile != null) {
                val companyName = businessProfile.features.companyName?.model?.value
                businessModel = BusinessModel(
                    companyName,
                    businessProfile.features.logo != null,
                    businessProfile.business ?: false,
                    businessProfile.features.logo?.model?.imageUrl,
                    businessProfile.features.noCompetitorsAds != null,
                    businessProfile.features.extendedInfoInAd != null,
                    buildBusinessContacts(ad),
                    businessProfile.features.badge != null
                )
            }
        }
        return businessModel
    }

    /**
     * Repeats the business check so contacts are built only for business ads; any other ad gets
     * null.
     */
    private fun buildBusinessContacts(ad: BaseAd): ExtendedContacts? {
        val businessProfileModel = ad.user?.businessProfile
        if (businessProfileModel != null && isBusinessAd(ad))
            return businessContactsMapper.buildContacts(businessProfileModel, ad, false)
        else
            return null
    }

    /**
     * Builder for list cards from a FeedAd. Feed ads carry no params, URL, username, active flag
     * or status object, so those are set to null. Ownership is decided by comparing ad.userId with
     * the stored user id. isOwnedOrFavorite is also true when the current user id appears in
     * ad.users.
     */
    suspend fun mapToUiModelBuilder(ad: FeedAd): AdModel.AdModelBuilder {
        val adImages = mapImages(ad.images)

        val builder = buildBasePart(ad, adImages)
            .setUsers(ad.users)
            .setParams(null)
            .setUrl(null)
            .setUsername(null)
            .isActive(null)
            .adStatus(null)
            .isSold(false)
            .similarAds(emptyList())
            .setVip(ad.isVip)
            .isOwner(ad.userId == userStorage.getUserIdBlocking())
            .setMyAd(ad.userId == userStorage.getUserIdBlocking())
            .isOwnedOrFavorite(mapIsOwnedOrFavorite(ad, ad.users))
            .setLabel(ad.label)
        // Skipped when the ad asks for it. When the use case returns an empty state for the
        // category, its image and feed type id replace the asset name and rendering type; a null
        // result leaves both unset.
        if (!ad.skipEmptyState) {
            getCategoryEmptyStateUseCase.loadEmptyState(ad.categoryId.toCategoryId())?.run {
                builder.assetName(image)
                    .adRenderingType(feedType.id)
            }
        }
        return builder
    }

    /**
     * Finishes the full-ad builder with no rejected reason and no similar ads; mapMyAdToAdModel
     * gives the same result with the setters in the other order.
     */
    suspend fun mapAdToAdModelForMyAdPage(ad: FullAd): AdModel {
        return mapToUiModelBuilder(ad)
            .setRejectedReason(null)
            .similarAds(emptyList())
            .build()
    }

    suspend fun mapMyAdToAdModel(ad: FullAd): AdModel {
        return mapToUiModelBuilder(ad)
            .similarAds(emptyList())
            .setRejectedReason(null)
            .build()
    }

    /**
     * Builder for a full ad. Selected and VIP come from feature names matched without regard to
     * case, not from promotionType. Status id 2 marks the ad as accepted. Because
     * isOwnedOrFavorite gets null instead of a user list, only ownership can make it true.
     */
    suspend fun mapToUiModelBuilder(ad: FullAd): AdModel.AdModelBuilder {
        val adImages = mapImages(ad.images)
        val adBuilder = buildBasePart(ad, adImages)
            .shareLink(ad.url)
            .similarAds(emptyList())
            .setSelected(hasSelectFeature(ad.features))
            .setVip(hasVipFeature(ad.features))
            .setFavorite(ad.isFavorite)
            .setCategoryId(ad.categoryId.toCategoryId().toCategoryIdModel())
            .setParams(mapParams(ad.params))
            .setUrl(ad.url)
            .setUsername(ad.username)
            .setAccepted(ad.statusId == 2)
            .setStatusId(ad.statusId)
        val resultBuilder = adBuilder.setCampaign(ad.campaigns?.map { it.toViewModel() })
            .setUsers(null)
            .tags(null)
            .isSold(true)
            .setMyAd(false)
            .isOwnedOrFavorite(mapIsOwnedOrFavorite(ad, null))
        // Freedom ads keep their freedomItem. Only group 1 items can replace the formatted price
        // with a price range.
        if (ad.isFreedom) {
            ad.freedomItem?.let {
                resultBuilder.setFreedomItem(it)
                if (1 == it.groupId) {
                    // When priceFrom or priceTo is null, the template prints "null" and the range
                    // is dropped. For example, 100 and 200 give "100 - 200", but 100 and null give
                    // null.
                    val range = "${it.priceFrom} - ${it.priceTo}".takeIf {
                        !it.contains("null")
                    }
                    val currency = adGetCurrencyValueUseCase.searchByKeyword(ad.currency, ad.symbol)
                    val priceRange = joinWithSymbol(range, currency)
                    // Replaces the secondary price that buildBasePart set. If the range or the
                    // currency lookup is null or empty, joinWithSymbol returns null and the
                    // earlier price stays.
                    if (!priceRange.isNullOrEmpty()) {
                        resultBuilder.setFormattedPrice(priceRange)
                    }
                }
            }
        }
        // Copies the user already in the builder with the new status. If the builder holds no
        // user, the copy is null and the user stays null.
        ad.userStatus?.let {
            resultBuilder.setUser(resultBuilder.getUser()?.copy(userStatus = it))
        }
        return resultBuilder
    }

    /**
     * Maps the posting params once and shares them with both the display model and the PostingAd
     * used by the edit screen. An unsupported param kind throws out of mapPostingParams and stops
     * the whole call.
     */
    suspend fun mapAdToAdModelForMyAdPage2(
        ad: EditFullAd,
        paidFeatures: SparseArray<PaidFeatureV2>,
        campaigns: SparseArray<CampaignProduct>
    ): MyAdDetails {
        val params = mapPostingParams(ad.params)
        val adModel = mapToUiModelForEdit(ad, paidFeatures, campaigns, params)
        val recommendations = ad.recommendation
        val postingAd = buildPostingAd(ad, params)
        return MyAdDetails(adModel, recommendations, postingAd)
    }

    /**
     * Close to the full-ad builder, but it adds freedom priceFrom and priceTo and it builds the
     * model itself.
     */
    private suspend fun mapToUiModelForEdit(
        ad: EditFullAd,
        paidFeatures: SparseArray<PaidFeatureV2>,
        campaigns: SparseArray<CampaignProduct>,
        params: List<AdParam>
    ): AdModel {
        val adImages = mapImages(ad.images)
        val adBuilder = buildBasePart(ad, adImages)
            .setSelected(hasSelectFeature(ad.features))
            .setVip(hasVipFeature(ad.features))
            .priceFrom(ad.freedomItem?.priceFrom)
            .priceTo(ad.freedomItem?.priceTo)
            .setCategoryId(ad.categoryId.toCategoryId().toCategoryIdModel())
            .setParams(mapParams(params))
            .setUrl(ad.url)
            .setUsername(ad.username)
            .setAccepted(ad.statusId == 2)
            .setCampaign(ad.campaigns?.map { it.toViewModel() })
            .setStatusId(ad.statusId)
            .setUsers(null)
            .tags(null)
            .isSold(true)
            .setMyAd(false)
            .isOwnedOrFavorite(mapIsOwnedOrFavorite(ad, null))
        ad.userStatus?.let {
            adBuilder.setUser(adBuilder.getUser()?.copy(userStatus = it))
        }
        // The campaign is set again here from campaignReducer, matching the ad's campaigns against
        // the available CampaignProduct entries, so this value replaces the earlier plain mapping.
        return adBuilder
            .setRejectedReason(null)
            .similarAds(emptyList())
            .setCampaign(campaignReducer.findCampaign(ad.campaigns, campaigns))
            .build()
    }

    /**
     * Shared first step of every builder path. It fills fields common to all BaseAd kinds and
     * derives the status and promotion flags and the price strings. The national formatted price
     * is the main price line, and the formatted price is the raw price shown only next to a
     * national price.
     */
    suspend fun buildBasePart(ad: BaseAd, adImages: List<AdImageModel>): AdModel.AdModelBuilder {
        val businessModel = buildBusinessModel(ad)
        // Status flags come straight from statusId: 1 or 5 is waiting, 3 rejected, 8 deactivated,
        // 11 pending payment. Promotion flags come from promotionType: 2 bold, 4 highlighted, 8
        // bump, 3 gold, 1 sticker, 11 promo raise. Missing caller and writer counts become 0, and
        // a missing userId becomes 0L.
        val builder = AdModel.builder()
            .setId(ad.id)
            .setSearch(false)
            .setFeatures(emptyList())
            .parentCategoryId(ad.parentCategoryId)
            .regionId(ad.regionId)
            .setCountryId(ad.countryId)
            .setTitle(ad.title.trim())
            .setDescription(ad.description)
            .setPrice(ad.price)
            .setOldPrice(ad.oldPrice)
            .setCurrency(ad.currency)
            .setSymbol(ad.symbol)
            .setMobile(ad.mobile)
            .setNegotiable(ad.isNegotiable)
            .setCity(ad.city)
            .setCityId(ad.cityId)
            .setShows(formatAllShows(ad.shows))
            .setUpdatedTime(ad.updatedTime)
            .countryName(ad.countryName)
            .setUpdatedTimeForUi(formatViewCount(ad.updatedTime))
            .setFavoriteCount(ad.favoriteCount)
            .setViews(ad.views)
            .setCreatedTime(ad.createdTime)
            .setStatusId(ad.statusId)
            .setWaiting(ad.statusId == 1 || ad.statusId == 5).setRejected(ad.statusId == 3).setDeactivated(ad.statusId == 8).setPendingPayment(ad.statusId == 11)
            .setCallersCount(ad.callersCount ?: 0)
            .setWritersCount(ad.writersCount ?: 0)
            .setResponseType(ad.responseType)
            .setFullAd(ad is FullAd)
            .address(ad.address)
            .setImages(adImages)
            .promotionType(ad.promotionType)
            .setCategoryId(ad.categoryId.toCategoryId().toCategoryIdModel())
            .setUserId(ad.userId ?: 0L)
            .categoryName(ad.categoryName)
            .setLat(ad.lat)
            .setLng(ad.lng)
            .setFirstThumbnailImageUrl(getFirstThumbnailUrl(adImages))
            .isBold(isFeatured(ad))
            .isHighlighted(ad.promotionType == 4)
            .isBump(ad.promotionType == 8)
            .isGold(ad.promotionType == 3)
            .isSticker(ad.promotionType == 1)
            .isPromoRaise(ad.promotionType == 11)
            .setRejectedReason(null)
            .setUser(ad.user)
            .setFavorite(false)
            .setFreedom(ad.isFreedom)
            .chatId(ad.chatId)
            .code(ad.code)
            .setAdViewsCampaignAvailable(adViewCampaignMapper.hasDisplayableAdViews(ad))
            .setAdViewsCampaign(adViewCampaignMapper.getAdViewsCampaign(ad))
            .setCampaign(ad.campaigns?.map { it.toViewModel() })
            .setUserAvatar(getAvatarUrl(ad))
            .setBusinessModel(businessModel)
            .setNoCompetitorsAds(hasNoCompetitorsAds(businessModel))
            .isActiveCampaigns(ad.isActiveCampaigns)
            .setShowNationalOldPrice(isPriceReduced(ad))
            .setPriceType(ad.priceType)
            .setNationalPrice(ad.nationalPrice)
            .setNationalOldPrice(ad.nationalOldPrice)
            .setPriceInfo(ad.priceInfo)
            .setNationalFormattedPrice(
                formatPrice(
                    ad.priceType,
                    ad.isNegotiable,
                    ad.price,
                    ad.nationalPrice?.price,
                    ad.nationalPrice?.currency?.code,
                    adGetCurrencyValueUseCase.searchByKeyword(ad.currency, ad.symbol)
                )
            )

        // Old price: structured price model first, plain value and looked-up currency as fallback
        val oldPrice = ad.nationalOldPrice?.price
            ?: ad.oldPrice?.toDouble()
        // The currency follows the same fallback as the old price itself: the structured model's
        // code first, then the currency found from the ad's currency and symbol.
        val oldPriceCurrency = ad.nationalOldPrice?.currency?.code
            ?: adGetCurrencyValueUseCase.searchByKeyword(ad.currency, ad.symbol)
        // If both old price sources are null, formatDoubleWithPrice receives a null amount.
        var oldPriceText = PriceFormatter.formatDoubleWithPrice(oldPrice, oldPriceCurrency)
        // Azerbaijan prices are lowercased with the device default locale. formatPrice and toModel
        // apply the same rule, so every price line on a card is cased the same way.
        if (countryManager.isAzerbaijan()) {
            oldPriceText = oldPriceText.lowercase(Locale.getDefault())
        }
        val priceBuilder = builder.setNationalOldFormattedPrice(oldPriceText)

        // With no national price there is no secondary line. For example, nationalPrice 1000 in
        // one currency and price 1000 in another give a main line from the national price and this
        // line from the raw price.
        val secondaryPrice = if (ad.nationalPrice == null) {
            null
        } else {
            PriceFormatter.formatLongWithPrice(
                ad.price,
                adGetCurrencyValueUseCase.searchByKeyword(ad.currency, ad.symbol)
            )
        }
        // The minimum-price hint compares priceInfo.minPrice with the old price truncated to Int.
        return priceBuilder.setFormattedPrice(secondaryPrice)
            .setMinPriceFormatted(
                buildPriceHint(ad.priceInfo?.minPrice, ad.oldPrice?.toInt(), ad.symbol)
            )
    }

    private fun getAvatarUrl(ad: BaseAd): String? {
        return ad.user?.avatar
    }

    private fun isFeatured(ad: BaseAd): Boolean {
        return ad.promotionType == 2
    }

    /**
     * True only when both prices resolve, the old price is strictly higher and the ad is not
     * negotiable. For example, old 1200 against 1000 gives true, 1000 against 1000 gives false,
     * and a negotiable ad always gives false.
     */
    private fun isPriceReduced(ad: BaseAd): Boolean {
        val flatPriceFrom = ad.nationalOldPrice?.price
                ?: ad.oldPrice?.toDouble()
        val flatPrice = ad.nationalPrice?.price
                ?: ad.price?.toDouble()
        return flatPriceFrom != null
                && flatPrice != null
                && flatPriceFrom > flatPrice
                && !ad.isNegotiable
    }

    suspend fun mapFilteredAds(
        filterModel: FilterModel,
        ads: FeedAds,
        favs: List<Long>,
        paidFeatures: SparseArray<PaidFeatureV2>
    ): PaginationBundle {
        // The non-empty filter path sets isMyAd from the owner check. Both paths set isFavorite
        // from the favorites list.
        return if (filterModel.isEmpty())
            mapAdsAndFavoritesToPaginationData(ads, favs, paidFeatures)
        else
            mapAdsAndFavoritesToPaginationData(filterModel, ads, favs, paidFeatures)
    }

    /**
     * Applies no favorites list, so each card keeps the isFavorite false that buildBasePart set.
     * The next-page URL is null when the feed has no next link.
     */
    suspend fun mapAdsToPaginationData(ads: FeedAds, paidFeatures: SparseArray<PaidFeatureV2>): PaginationBundle {
        val items = ads.items.map { ad ->
            mapToUiModelBuilder(ad)
                .applyPaidFeatures(ad, paidFeatures)
                .build()
        }
        return PaginationBundle(
            items.toMutableList<Identifiable>(),
            ads.links.next?.href,
            meta = ads.meta,
            links = ads.links,
            relatedFeedLinks = ads.relatedFeedLinks,
            adBanner = ads.feedBanner
        )
    }

    /**
     * Used for non-empty filters. It marks favorites by looking up each ad id in the list, which
     * is linear in its length for every ad.
     */
    suspend fun mapAdsAndFavoritesToPaginationData(
        filterModel: FilterModel,
        ads: FeedAds,
        favorites: List<Long>,
        paidFeatures: SparseArray<PaidFeatureV2>
    ): PaginationBundle {
        val items = ads.items.map { ad ->
            mapToUiModelBuilder(ad)
                .setMyAd(ad.userId == userStorage.getUserIdBlocking())
                .setFavorite(favorites.contains(ad.id))
                .applyPaidFeatures(ad, paidFeatures)
                .build()
        }
        return PaginationBundle(
            items.toMutableList<Identifiable>(),
            ads.links.next?.href,
            meta = ads.meta,
            links = ads.links,
            relatedFeedLinks = ads.relatedFeedLinks,
            adBanner = ads.feedBanner
        )
    }

    /**
     * Builds the same cards as the seller-profile variant: favorites set from the list and paid
     * features applied.
     */
    suspend fun mapAdsAndFavoritesToPaginationData(
        ads: FeedAds,
        favorites: List<Long>,
        paidFeatures: SparseArray<PaidFeatureV2>
    ): PaginationBundle {
        val items = ads.items.map { ad ->
            mapToUiModelBuilder(ad)
                .setFavorite(favorites.contains(ad.id))
                .applyPaidFeatures(ad, paidFeatures)
                .build()
        }
        return PaginationBundle(
            items.toMutableList<Identifiable>(),
            ads.links.next?.href,
            meta = ads.meta,
            links = ads.links,
            relatedFeedLinks = ads.relatedFeedLinks,
            adBanner = ads.feedBanner
        )
    }

    /**
     * Each card is marked favorite only if its id is in favorites; the rest of the bundle is
     * passed through from the FeedAds page.
     */
    suspend fun mapAdsForSellerProfileFeed(
        ads: FeedAds,
        favorites: List<Long>,
        paidFeatures: SparseArray<PaidFeatureV2>
    ): PaginationBundle {
        val items = ads.items.map { ad ->
            mapToUiModelBuilder(ad)
                .setFavorite(favorites.contains(ad.id))
                .applyPaidFeatures(ad, paidFeatures)
                .build()
        }
        return PaginationBundle(
            items.toMutableList<Identifiable>(),
            ads.links.next?.href,
            meta = ads.meta,
            links = ads.links,
            relatedFeedLinks = ads.relatedFeedLinks,
            adBanner = ads.feedBanner
        )
    }

    /**
     * Placeholder items for one screen of the category feed; getSkeletonItems builds the same kind
     * of list.
     */
    fun mapCategoriesPlaceholder(): List<FeedIdentifier> {
        return createPlaceholders(DisplayInfo.itemsPerScreen())
    }

    fun getSkeletonItems(): List<FeedIdentifier> {
        return createPlaceholders(DisplayInfo.itemsPerScreen())
    }

    /**
     * Each placeholder gets a fresh view id so list diffing sees distinct items; a count of 0 or
     * less gives an empty list.
     */
    private fun createPlaceholders(count: Int): List<FeedIdentifier> {
        return (0 until count).map { FeedIdentifier(context.generateViewId()) }
    }

    /**
     * True when the current user owns the ad, or when that user's id is in favoriteUserIds. A null
     * list leaves only the ownership check.
     */
    fun mapIsOwnedOrFavorite(ad: BaseAd, favoriteUserIds: List<Long>?): Boolean {
        val user = userStorage.getUserIdBlocking()
        return (ad.userId == user) || favoriteUserIds?.contains(user) == true
    }

    /**
     * Maps a feed ad to the card model of the feed and profile lists. Prices follow buildBasePart:
     * the national price is the main line and the raw price the secondary one; paid features are
     * the ad's feature ids found in paidFeatures. Status ids: 1 and 5 moderation, 3 rejected,
     * 8 deactivated, 11 pending payment.
     */
    suspend fun toModel(ad: Ad, paidFeatures: SparseArray<PaidFeatureV2>?): AdModel3 {
        // The currency is looked up once and reused for the old price, the secondary price and the
        // main price.
        val symbol = adGetCurrencyValueUseCase.searchByKeyword(ad.currency, ad.symbol)
        // Here oldPrice and price are used without null checks, unlike buildBasePart, so the plain
        // values always stand behind the national ones.
        var oldPriceText = PriceFormatter.formatDoubleWithPrice(
            ad.nationalOldPrice?.price ?: ad.oldPrice.toDouble(),
            ad.nationalOldPrice?.currency?.code ?: symbol
        )
        if (countryManager.isAzerbaijan()) {
            oldPriceText = oldPriceText.lowercase(Locale.getDefault())
        }
        // The placeholder color is picked at random on every call, so mapping the same ad twice
        // can give different colors. The users, images, campaigns and tracking lists are filtered
        // by element type, and entries of any other type are dropped.
        return AdModel3(
            id = ad.id,
            title = ad.title.trim(),
            users = ad.users.filterIsInstance<Long>(),
            isVip = ad.isVip,
            label = ad.label,
            firstThumbnailImageUrl = ad.images.filterIsInstance<AdImage>().firstOrNull()?.thumbnail,
            priceInfo = ad.priceInfo?.toPriceInfo(),
            isIdentity = ad.isIdentity,
            isPPV = ad.isPPV,
            statusId = ad.statusId,
            isDeactivated = ad.statusId == 8,
            hideChat = ad.hideChat,
            isPendingPayment = ad.statusId == 11,
            isRejected = ad.statusId == 3,
            isFreedom = ad.isFreedom,
            isWaiting = ad.statusId == 1 || ad.statusId == 5,
            placeholderColor = DisplayInfo.placeholderResIds.random(),
            isNegotiable = ad.isNegotiable,
            nationalPrice = ad.nationalPrice?.price,
            formattedPrice = ad.nationalPrice?.let { PriceFormatter.formatLongWithPrice(ad.price, symbol) },
            nationalFormattedPrice = formatPrice(
                ad.priceType,
                ad.isNegotiable,
                ad.price,
                ad.nationalPrice?.price,
                ad.nationalPrice?.currency?.code,
                symbol
            ),
            nationalOldFormattedPrice = oldPriceText,
            shows = formatAllShows(ad.shows),
            mobile = ad.mobile,
            showNationalOldPrice = (ad.nationalOldPrice?.price ?: ad.oldPrice.toDouble()) >
                (ad.nationalPrice?.price ?: ad.price.toDouble()) && !ad.isNegotiable,
            businessModel = ad.businessModel,
            campaigns = ad.campaigns.filterIsInstance<AdCampaign2>().map { it.toCampaign() },
            paidFeatures = ad.paidFeatures?.asList()?.mapNotNullTo(ArrayList()) { featureId ->
                paidFeatures?.get(featureId)?.let {
                    // Feature ids with no entry in paidFeatures, or a null paidFeatures array, are
                    // dropped. A null ad.paidFeatures gives a null list rather than an empty one.
                    AdPaidFeatureModel(it.id, it.name, it.image, it.description, it.caption, it.color)
                }
            },
            ppvPrice = ad.ppvPrice,
            minPriceFormatted = buildPriceHint(ad.priceInfo?.minPrice, ad.oldPrice.toInt(), ad.symbol),
            cityId = ad.cityId,
            price = ad.price,
            oldPrice = ad.oldPrice,
            currency = ad.currency,
            createdTime = ad.createdTime,
            responseType = ad.responseType,
            categoryId = ad.categoryId.toCategoryId().toCategoryIdModel(),
            user = ad.user?.toUser(),
            trackingInfos = ad.trackingInfos.filterIsInstance<AnalyticsTrackingInfo>(),
            isFavorite = ad.isFavorite,
            isMyAd = ad.userId == userStorage.getUserIdBlocking()
        )
    }

    /**
     * Formats the given timestamp with dateTimeProcessor; zero or negative values give an empty
     * string.
     */
    private fun formatViewCount(views: Long): String {
        return views.takeIf { it > 0 }
            ?.let(dateTimeProcessor::formatDateTime)
            ?: ""
    }

    /**
     * The first image after mapImages has moved the main image to the front, or null when there
     * are no images.
     */
    private fun getFirstThumbnailUrl(adImages: List<AdImageModel>): String? {
        return if (adImages.isEmpty()) null else adImages[0].thumbnailUrl
    }

    /**
     * Builds the localized all-shows label followed by a colon and the count shortened by
     * NumberFormatter.
     */
    private fun formatAllShows(allShows: Int): String {
        val totalViews = NumberFormatter.formatShort(allShows, false, true)
        val checkOpen = "${resStorage.getString(StringRes.all_shows)}: $totalViews"
        return checkOpen
    }

    /**
     * Rebuilds a model from an existing one and overwrites the fields the posting form can change.
     * A price string that is not a whole number, including an empty one, becomes a null price. A
     * null negotiable flag becomes false.
     */
    fun updateModelWithPosting(ad: AdModel, postingAd: PostingAd): AdModel {
        val images = mapImages(postingAd.images)
        val builder = ad.toBuilder()
        return builder.setCategoryId(postingAd.categoryId?.toCategoryId()?.toCategoryIdModel())
            .setNegotiable(postingAd.isNegotiable ?: false)
            .setCurrency(postingAd.currency)
            .setSymbol(postingAd.symbol)
            .setLat(postingAd.lat)
            .setLng(postingAd.lng)
            .setDescription(postingAd.description)
            .setTitle(postingAd.title?.trim())
            .setUrl(postingAd.url)
            .setUsername(postingAd.username)
            .setMobile(postingAd.mobile)
            .setCityId(postingAd.cityId)
            .setCity(postingAd.city)
            .setPrice(postingAd.price?.toLongOrNull())
            .setFirstThumbnailImageUrl(getFirstThumbnailUrl(images))
            .setImages(images)
            .setParams(mapParams(postingAd.params))
            .build()
    }

    /**
     * Returns a new mutable list; a null input gives an empty list.
     */
    fun mapImages(images: List<AdImageDTO>?): ArrayList<AdImageModel> {
        val result = arrayListOf<AdImageModel>()
        if (images == null) return result

        // The first image marked as main is moved to the front
        var isAlreadyMainExisting = false
        for (i in images.indices) {
            val image = AdImageModel.fromDto(images[i])
            // Swaps the first main image found after index 0 with the current first item. For
            // example, [A, B(main), C] becomes [B, A, C]. A main image at index 0 stays put, and
            // any later main images keep their positions.
            if (images[i].isMain == true && i > 0 && !isAlreadyMainExisting) {
                val firstImage = result.set(0, image)
                result.add(firstImage)
            } else {
                result.add(image)
            }
            if (images[i].isMain == true)
                isAlreadyMainExisting = true
        }

        return result
    }

    companion object

    /**
     * Copies edit data into the posting form. Null prices become empty strings, not "null", and a
     * null hide-house-number flag becomes false.
     */
    private fun buildPostingAd(ad: EditFullAd, params: List<AdParam>): PostingAd {
        return PostingAd.Builder()
            .id(ad.id)
            .description(ad.description)
            .images(ad.images ?: emptyList())
            .params(params)
            .isNegotiable(ad.isNegotiable)
            .lat(ad.lat)
            .lng(ad.lng)
            .email(ad.email)
            .username(ad.username)
            .mobile(ad.mobile)
            .title(ad.title)
            .categoryId(ad.categoryId)
            .price(ad.price?.toString().orEmpty())
            .oldPrice(ad.oldPrice?.toString().orEmpty())
            .currency(ad.currency)
            .symbol(ad.symbol)
            .url(ad.url)
            .isHideHouseNumber(ad.isHideHouseNumber == true)
            .isHidePhone(ad.isHidePhone)
            .isPrivateAd(ad.isPrivateAd)
            .availableCampaignTypes(ad.availableCampaignTypes)
            .campaigns(ad.campaigns)
            .cityId(ad.cityId)
            .city(ad.city)
            .build()
    }

    /**
     * One ParamModel per AdParam, in the same order.
     */
    private fun mapParams(adParams: List<AdParam>): List<ParamModel> {
        return mutableListOf<ParamModel>().apply {
            adParams.forEach { param ->
                add(ParamModel.fromAdParam(param))
            }
        }
    }

    /**
     * INPUT params give one AdParam with no value id. DROPDOWN params give one AdParam for each
     * selected value, so a multi-select gives several entries with the same param id, and a
     * dropdown with no selection or null values gives none. Any other kind throws
     * IllegalStateException.
     */
    private fun mapPostingParams(params: List<AdPostingParamDTO>): List<AdParam> {
        val result = mutableListOf<AdParam>()
        params.forEach { param ->
            when (param.kind) {
                AdParamTypeDTO.INPUT -> {
                    result.add(
                        AdParam(param.name, param.id, null, param.value)
                    )
                }
                AdParamTypeDTO.DROPDOWN -> {
                    param.values?.forEach { value ->
                        if (value.selected) result.add(
                            AdParam(param.name, param.id, value.id, value.value)
                        )
                    }
                }
                else -> throw IllegalStateException("Unsupported param type: ${param.kind}")
            }
        }
        return result
    }

    // Keeps every paid feature except "select" (id 2); the select flag follows the last resolved feature
    private fun AdModel.AdModelBuilder.applyPaidFeatures(ad: BaseAd, paidFeatures: SparseArray<PaidFeatureV2>) = apply {
        // Stays false when no id resolves to a known feature.
        var isSelectExisting = false

        ad.paidFeatures?.let { paidFeatureIds ->
            if (paidFeatureIds.isNotEmpty()) {
                val filteredPaidFeatureList = ArrayList<PaidFeatureV2>(paidFeatureIds.size)

                paidFeatureIds.forEach { featureId ->
                    val feature = paidFeatures[featureId]
                    feature?.let {
                        // Reassigned for every resolved feature. For example, ids [2, 5] that both
                        // resolve leave the flag false and the list holding feature 5, while [5,
                        // 2] leaves it true.
                        isSelectExisting = it.id == 2
                        if (!isSelectExisting) {
                            filteredPaidFeatureList.add(it)
                        }
                    }
                }
                this.setPaidFeatures(filteredPaidFeatureList)
            }
            // Runs whenever ad.paidFeatures is non-null, even when it is empty, which resets
            // selected to false. A null list leaves the selected value that the builder already
            // had.
            setSelected(isSelectExisting)
        }
    }

    private fun hasVipFeature(paidFeatures: List<PaidFeature>): Boolean {
        return hasPaidFeature("vip", paidFeatures)
    }

    private fun hasSelectFeature(paidFeatures: List<PaidFeature>): Boolean {
        return hasPaidFeature("select", paidFeatures)
    }

    /**
     * Matches feature names without regard to case and returns on the first match.
     */
    private fun hasPaidFeature(featureName: String, paidFeatures: List<PaidFeature>): Boolean {
        paidFeatures.forEach { feature ->
            if (feature.name.equals(featureName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Shows the last-30-days label when there is no minimum price or when it equals the old price.
     * Otherwise it shows the lowest-price text. For example, min 900, old 1000 and a symbol give
     * the lowest-price text with 900 and that symbol.
     */
    private fun buildPriceHint(priceScale: Int?, priceFrom: Int?, currencySymbol: String?): String {
        val ignoreLastPriceFlag = priceScale == null || priceScale == priceFrom
        return if (ignoreLastPriceFlag) {
            resStorage.getString(StringRes.last_30_days_price)
        } else {
            // Fills placeholders both through formatString arguments and by replacing literal
            // {price} and {symbol}, so either form in the resource gets the values; a null symbol
            // becomes empty.
            resStorage.formatString(StringRes.lowest_price_text, priceScale, currencySymbol)
                .replace("{price}", priceScale.toString())
                .replace("{symbol}", currencySymbol.orEmpty())
        }
    }

    /**
     * Callers pass the ad's priceType as priceScale. Type 3 gives the free label before the
     * negotiable check. Otherwise negotiable ads get the negotiable label, and the rest get the
     * float price, or else the raw price, with the currency code, or else the looked-up symbol.
     */
    private fun formatPrice(priceScale: Int?, isNegotiable: Boolean, priceRaw: Long?, priceFloat: Double?, currencySymbol: String?, symbol: String?): String {
        return when (priceScale) {
            3 -> resStorage.getString(StringRes.ppv_campaign_price_free)
            else -> when {
                isNegotiable -> resStorage.getString(StringRes.negotiable)
                else -> {
                    PriceFormatter.formatDoubleWithPrice(
                        priceFloat ?: priceRaw?.toDouble(),
                        currencySymbol ?: symbol
                    ).let {
                        if (countryManager.isAzerbaijan())
                            it.lowercase(Locale.getDefault()) else it
                    }
                }
            }
        }
    }

    /**
     * Returns null if either part is null or empty, so no half-formed price is shown.
     */
    private fun joinWithSymbol(sprice: String?, symbol: String?): String? {
        return when {
            sprice.isNullOrEmpty() -> null
            symbol.isNullOrEmpty() -> null
            else -> "$sprice ${PriceFormatter.toUpperCaseOrNull(symbol)}"
        }
    }
}
