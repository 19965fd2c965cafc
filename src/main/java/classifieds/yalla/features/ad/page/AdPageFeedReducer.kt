/*
 * Builds the ordered lists of view models that the ad page renders: the buyer page with a
 * similar-ads feed below it, the owner's read-only page, and the owner's edit form. reduceMyV3,
 * reduceMyAdPageVM and the buyer header builder each start from an empty list and append blocks
 * through private add* helpers, so the order of calls is the order on screen. Each helper looks at
 * the ad's flags, the current country and feature flags to decide whether to append anything. The
 * buyer feed reducers join a freshly built header to items kept from the previous and current
 * PaginationBundle, then add titles, skeletons, a spacer and an optional rating model. Phone,
 * username and category input are read from the injected posting and user storages rather than
 * held here.
 */
package classifieds.yalla.features.ad.page

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import app.factory.store.PhoneCodeLookup
import app.pagination.PaginationBundle
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.drawable as IconIds
import app.resources4.StringResources
import app.delivery2.UtpDeliveryModel
import app.feed.title.FeedTitleVM
import app.feed.title.LongIdentifier
import app.feed.title.BaseIdentifier
import categories.model.toIdModel
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.ad.BusinessContactsMapper
import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.features.ad.page.buyer.models.AdPageUtpParagraph
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.features.ad.page.callback.AdPageCallBackFormStorage
import classifieds.yalla.features.ad.page.my.edit.city.models.CityVM
import classifieds.yalla.features.ad.page.my.edit.models.CategoriesVm
import classifieds.yalla.features.ad.page.my.edit.models.DescriptionVm
import classifieds.yalla.features.ad.page.my.edit.models.HidePhoneVm
import classifieds.yalla.features.ad.page.my.edit.models.MyAdDetails
import classifieds.yalla.features.ad.page.my.edit.models.MyAdModels
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.features.ad.page.my.edit.models.ParamsVm
import classifieds.yalla.features.ad.page.my.edit.models.UsernameItem
import classifieds.yalla.features.ad.page.my.recommend.RecommendsReducer
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.csat.domain.CsatModelFactory
import classifieds.yalla.features.csat.domain.InsertCsatFeedModelUseCase
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.FeedIdentifier
import classifieds.yalla.features.feed.SpacerItem
import classifieds.yalla.features.feed.populateDataFeedElement
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignReducer
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.models.CartLimitType
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.utils.HtmlUtils
import classifieds.yalla.shared.utils.NumberFormatter
import classifieds.yalla.shared.widgets.CodeAndPhone
import common.model.Identifiable
import ads.banner.GoogleAdBannerItemModel
import com.google.android.gms.maps.model.LatLng
import loyalty2.LoyaltyLevelModel
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Stateless apart from its injected collaborators, so each call rebuilds its list from the
 * arguments and the storages' current values.
 */
class AdPageFeedReducer @Inject constructor(
    private val adMapper: AdMapper,
    private val resStorage: ResourceStorage,
    private val dateTimeProcessor: DateTimeProcessor,
    private val resolveIntentHelper: ResolveIntentHelper,
    private val countryManager: CountryManager,
    private val businessOperations: BusinessOperations,
    private val businessContactsMapper: BusinessContactsMapper,
    private val recommendsReducer: RecommendsReducer,
    private val postingStorage: PostingInMemStorage,
    private val codeOperations: PhoneCodeLookup,
    private val userStorage: UserStorage,
    private val adPageCallBackFormStorage: AdPageCallBackFormStorage,
    private val campaignReducer: CampaignReducer,
    private val flagResolver: CompositeFlagStateResolver,
    private val insertCsatFeedModelUseCase: InsertCsatFeedModelUseCase,
    internal val createCsatFeedModelUseCase: CsatModelFactory
) {
    /**
     * Builds the owner's edit form; baseModels.uploadImageInfos must be non-null or the images
     * step throws. Recommendation tips are looked up by the keys "photo", "description" and
     * "parameters" on the recommendations model built first.
     */
    suspend fun reduceMyV3(
        baseModels: MyAdDetails,
        selectedCategories: Collection<PostingCategoryVM>,
        params: List<PostingParam>
    ): MyAdModels {
        val models = mutableListOf<Identifiable>()
        // Dividers get a random id so that several of them in one list do not share an identity.
        models += DividerItem(id = RandomUtils.randomUuidHashCode())

        val recommendsModel = recommendsReducer.getRecommendations(baseModels.adModel, baseModels.recommends)
        models += recommendsModel
        models += DividerItem(id = RandomUtils.randomUuidHashCode())
        models += EditImagesItem(
            images = baseModels.uploadImageInfos!!,
            tipItem = recommendsModel.getCompletenessModel("photo")
        )
        // Status and promotion blocks sit between the images and the statistics; addPromotions may
        // append nothing when no campaign is displayable.
        addStatusForEditMode(baseModels.adModel, models)
        addPromotions(baseModels.adModel, models, baseModels.micromarket)
        models += getStatistics(baseModels.adModel)
        models += AdSectionTitleItem(title = resStorage.getString(StringResources.ad_edit_description_title))
        models += DescriptionVm(
            description = baseModels.adModel.description,
            tip = recommendsModel.getCompletenessModel("description"),
            maxLength = 6000
        )
        models += CategoriesVm(
            category = selectedCategories.toList(),
            tip = recommendsModel.getCompletenessModel("parameters")
        )
        models += ParamsVm(params)
        addCVPrivateItem(baseModels.postingAd, models)
        models.addAll(baseModels.adModel.features)
        // The one-argument addUserInfo returns null when the ad has no user, so the seller card is
        // then simply left out.
        addUserInfo(baseModels.adModel)?.also { models += it }
        val user = userStorage.getUser()
        // The username section appears only when the stored user's upgradeUsername is true; a null
        // user skips it.
        if (user?.upgradeUsername == true) {
            models += AdSectionTitleItem(title = resStorage.getString(StringResources.all_username))
            models += UsernameItem(name = postingStorage.username ?: EMPTY_VALUE)
        }
        models += AdSectionTitleItem(title = resStorage.getString(StringResources.phone_num))
        // If posting storage has no calling code, no input is added, leaving the phone title
        // directly above the hide-phone switch.
        addPhoneCode(models)
        models += HidePhoneVm(isChecked = baseModels.postingAd.isHidePhone ?: false)
        // Only the section title differs by country; the location block itself is chosen inside
        // addLocation.
        val cityStr = if (countryManager.isGreeceCurrent()) {
            resStorage.getString(StringResources.buy_now__city)
        } else {
            resStorage.getString(StringResources.filter_map)
        }
        models += AdSectionTitleItem(title = cityStr)
        addLocation(baseModels.adModel, models, true, true)
        addDateAndIdItem(baseModels.adModel, models)
        addShare(baseModels.adModel, models)
        // The returned MyAdModels keeps the source details next to the built list.
        return MyAdModels(baseModels, models)
    }

    /**
     * The stored calling-code mask supplies both the hint and the mask of the phone input, and the
     * stored phone (or "") is its starting value.
     */
    private fun addPhoneCode(models: MutableList<Identifiable>) {
        val phoneMask = postingStorage.countryCallingCode ?: return
        val hintPhone = phoneMask.hint

        models += MobileInputVM(
            PHONE,
            hintPhone,
            EMPTY_VALUE,
            false,
            postingStorage.phone ?: EMPTY_VALUE,
            null,
            phoneMask,
            false,
            BlockKind.Input,
            BlockType.Mobile,
            KeyboardActionType.Done,
            false
        )
    }

    /**
     * Checks the categories picked in posting storage, not the ad's own category, so the switch
     * follows what the user is editing.
     */
    private fun addCVPrivateItem(ad: PostingAd, model: MutableList<Identifiable>) {
        // only for the sewing CV category
        if (postingStorage.selectedCategoryFlow.none { it.categoryId.id == 4533L }) return
        // The item takes the negated isPrivateAd flag, so a private ad arrives here as false.
        model += CVSewingPrivateItem(ad.isPrivateAd.not())
    }

    /**
     * Three layouts: buyers get a read-only location param, owners outside edit mode get their own
     * param, and owners in edit mode get the editable map/city picker.
     */
    private suspend fun addLocation(
        ad: AdModel,
        model: MutableList<Identifiable>,
        isMyAd: Boolean,
        isEditMode: Boolean = false
    ) {
        if (!isMyAd) {
            // Buyers see no location block when the country check passes, the ad comes from a
            // business profile, or its extended contacts are a business's.
            if (countryManager.isCurrentCountryAllowed() || ad.isFromBPProfile() || ad.extendedContacts?.isBusiness() == true) {
                return
            }
            model += AdLocationParamVM(ad.lat, ad.lng, ad.city)

            return
        }

        // The IS_AD_LOCATION_V2_DISABLED flag forces the older owner block even in edit mode.
        if (!isEditMode || flagResolver.isEnabled(FeatureFlag.IS_AD_LOCATION_V2_DISABLED)) {
            model += MyAdLocationParamVM(ad.lat, ad.lng, ad.city)
            return
        }

        // Without a stored location the map centres on the current country's point; the !! relies
        // on hasLocation for lat and lng.
        val latLng = if (ad.hasLocation()) LatLng(ad.lat!!, ad.lng!!) else countryManager.getCurrentCountryLatLng()
        // An ad with no city id gets a random id, so the preselected CityVM still has one.
        val cityId = ad.cityId ?: RandomUtils.randomUuidHashCode()
        val cityStr = ad.city.orEmpty()
        val currentCity = CityVM(
            id = cityId,
            name = cityStr,
            alias = ad.city.orEmpty(),
            selected = true
        )
        // The picker starts with no value list and the ad's city preselected; the map is hidden
        // when the current country is Greece.
        model += MyAdPageLocationVm(
            id = RandomUtils.randomUuidHashCode(),
            latLng = latLng,
            showMap = countryManager.isGreeceCurrent().not(),
            values = emptyList(),
            selectedValue = currentCity,
            blockKind = BlockKind.Map,
            messageError = "",
            hint = resStorage.getString(StringResources.buy_now__choose_city),
            errorText = resStorage.getString(StringResources.edit_business_profile_field_required),
            name = ad.city.orEmpty(),
            180.0f
        )
    }

    /**
     * Reached only through addUserInfo after it has checked that the extended contacts are
     * displayable, so they are non-null by then.
     */
    private fun addContacts(ad: AdModel, model: MutableList<Identifiable>) {
        if (ad.extendedContacts == null) fail()
        model += BusinesProfileDetails(
            extendedContacts = businessContactsMapper.toPlainText(ad.extendedContacts),
            adLatLng = LatLng(ad.lat ?: 0.0, ad.lng ?: 0.0),
            adCity = ad.city,
            isAccepted = ad.isAccepted
        )
    }

    /**
     * Builds the buyer header in screen order: toolbar space, gallery, identity and views banners,
     * status, counters, cart block, title and price, contacts, params, description, seller,
     * location, dates, share, ad banner and the similar-ads title.
     */
    private suspend fun reduceBuyerAdPageViewModel(
        adPageVM: AdPageState,
        days: UtpDeliveryModel
    ): MutableList<Identifiable> {
        val ad = adPageVM.ad

        val models = mutableListOf<Identifiable>()

        addEmptySpaceItem(models)

        if (ad.hasImage()) {
            addImages(false, ad, models)
        }

        // An accepted private ad is the same case addStatus labels as booked.
        val isTopAd = ad.isAccepted && ad.isPrivateAd
        // The identity block shows only when the viewer has no government identity, the ad needs
        // one, the cart has no limit and the ad is not booked.
        if (!userStorage.govIdentity() && ad.isIdentity && adPageVM.adToCartBlock.limitType == CartLimitType.None && !isTopAd) {
            models += IdentityBlockVM(false, resStorage.getString(StringResources.ad_page__to_order_this_item))
        }

        // add banner if needed
        if (adPageVM.showAdViewsBanner && !countryManager.isCurrentCountryAllowed()) {
            models += AdViewsBannerItem(ad.views)
        }

        addStatus(ad, model = models)
        addViews(ad, model = models)
        addToCartBlock(adPageVM.adToCartBlock)?.also { models += it }
        if (ad.isApplyJobAvailable()) {
            addApplyCVButton(model = models)
        }

        // In the allowed country the delivery model is added twice: once as this paragraph built
        // from its free end time and days, and once as an item further down.
        if (countryManager.isCurrentCountryAllowed()) {
            models += AdPageUtpParagraph(days.freeEndTime, days.days)
        }

        addTitlePrice(ad, model = models)
        addContactButtons(ad, model = models)
        addParams(ad, model = models)
        addDescription(ad, model = models)

        // The price-tracking toggle needs an active, non-rejected ad and a cart button that is
        // neither AddToFavorites nor TrackingPrice.
        val model = ad.takeIf { !it.isDeactivated && !it.isRejected && adPageVM.adToCartBlock.buttonAction != AddToCartButtonAction.AddToFavorites && adPageVM.adToCartBlock.buttonAction != AddToCartButtonAction.TrackingPrice }
        // The item counts as "follow" rather than price tracking when the price is negotiable or
        // missing.
        model?.also { models += AdPageTrackPriceItem(checked = it.isFavorite, isFollowItem = it.isNegotiable || it.price == null) }
        addUserInfo(ad, models, false)

        if (countryManager.isCurrentCountryAllowed()) {
            models += days
        }

        addLocation(ad, models, false)
        addDateAndIdItem(ad, models)
        addShare(ad, models)

        val features = (ad.user?.businessProfile?.features)
        val noCompetitorsAd = features?.noCompetitorsAds
        // The first ad-page banner is added only outside the allowed country and when the seller's
        // business profile has no noCompetitorsAds feature.
        if (!countryManager.isCurrentCountryAllowed() && noCompetitorsAd == null) {
            models += GoogleAdBannerItemModel(ad.categoryId, GoogleAdBannerUnitIdModel.FIRST_AD_PAGE)
        }
        // SimilarTitleItem is always last; reduceBuyerAdPageFeed removes it when the related page
        // comes back empty.
        models += SimilarTitleItem(ad.noCompetitorsAds == true, ad.getCompanyName())
        return models
    }

    private fun addShare(ad: AdModel, model: MutableList<Identifiable>) {
        if (ad.canShare()) model += ShareItem()
    }

    /**
     * A zero views or favourites count becomes null, so the counter item can leave that figure
     * out; shows are passed through unchanged.
     */
    private fun addViews(ad: AdModel, model: MutableList<Identifiable>) {
        val views = ad.takeIf { it.views > 0 }
            ?.let { NumberFormatter.formatShort(it.views, false, true) }
        val favs = ad.takeIf { it.favoriteCount > 0 }
            ?.let { NumberFormatter.formatShort(it.favoriteCount, true, true) }

        model += ShowsViewsLikesItem(
            shows = ad.shows,
            views = views,
            likes = favs
        )
    }

    /**
     * The first matching branch wins, so a booked private ad shows only the booked status even if
     * it is also deactivated or rejected; an ad that matches no branch gets no status item.
     */
    private fun addStatus(ad: AdModel, model: MutableList<Identifiable>) {
        when {
            ad.isAccepted && ad.isPrivateAd -> {
                // booked private ad
                model += StatusItem(
                    statusId = 111,
                    rejectedReason = resStorage.getString(StringResources.ad_status__booked)
                )
            }

            // freedom group
            ad.freedomGroupId == 3 -> {
                model += StatusItem(
                    statusId = 103,
                    rejectedReason = null
                )
            }

            ad.isDeactivated -> {
                model += StatusItem(
                    statusId = 8,
                    rejectedReason = null
                )
            }

            // When the server sent no reason, a generic rejected text is used, and the item also
            // offers the posting button.
            ad.isRejected -> {
                val text = ad.rejectedReason ?: resStorage.getString(StringResources.feed_rejected_status)
                model += RejectedStatusItem(rejectedReason = text, showPostingButton = true)
            }
        }
    }

    /**
     * In edit mode only deactivated ads get a status, using the ad's own status id and reason
     * instead of fixed ones.
     */
    private fun addStatusForEditMode(ad: AdModel, model: MutableList<Identifiable>) {
        if (ad.isDeactivated) {
            model += StatusItem(
                statusId = ad.statusId,
                rejectedReason = ad.rejectedReason
            )
        }
    }

    /**
     * Only freedom ads get a campaign status here.
     */
    private fun addFreedomCampaignStatus(ad: AdModel, model: MutableList<Identifiable>) {
        if (!ad.isFreedom) return

        val campaign = ad.adViewsCampaign

        // When a campaign can be created but none is running, one prompt is picked in order:
        // pending payment, then business accounts with an accepted or waiting ad, then non-VIP
        // ads; a VIP ad outside those cases gets nothing.
        if (ad.adViewsCampaignAvailable && (campaign == null || !campaign.isRunning)) {
            when {
                ad.isPendingPayment -> model += PendingPaymentStatusItem(
                    text = resStorage.getString(StringResources.ppv__you_have_reached_the_limit)
                )

                businessOperations.isEnabled() && (ad.isAccepted || ad.isWaiting) -> {
                    model += ViewsLimitedItem(
                        text = resStorage.getString(StringResources.ppv__run_promotion_and_get_yet_more_ad_responses)
                    )
                }

                ad.isVip.not() -> model += ViewsLimitedItem(text = resStorage.getString(StringResources.ppv_ad_views_limited))
            }
        } else {
            // Otherwise only a displayable campaign is shown, as is.
            if (campaign?.isDispayable == true) {
                model += AdCampaignItem(campaign)
            }
        }
    }

    @Suppress("ComplexMethod", "NestedBlockDepth")
    private suspend fun addPromotions(ad: AdModel, model: MutableList<Identifiable>, microMarket: LoyaltyLevelModel?) {
        val campaign = ad.adViewsCampaign
        if (ad.adViewsCampaignAvailable && (campaign == null || !campaign.isRunning)) {
            val businessEnabled = businessOperations.isEnabled()

            if (ad.isPendingPayment) {
                val payButtonTitle = resStorage.getString(StringResources.promo_code_button)
                // A non-null micromarket switches the title and subtitle to the ads-limit wording
                // and gives the red button text, but the red button is shown only at the paid
                // maximum level.
                val danger = microMarket != null
                val showDangerBtn = microMarket?.isMaxLevel == true && microMarket.isLevelPaid
                model += PPVViewsLimitedItem2(
                    title = resStorage.getString(if (danger) StringResources.buyers_dont_see_ad else StringResources.ppv__you_have_reached_the_limit_title),
                    subTitle = resStorage.getString(if (danger) StringResources.ads_limit_reached else StringResources.ppv__you_have_reached_the_limit_subtitle),
                    redBtnText = microMarket?.let { resStorage.getString(StringResources.increase_ads_limit) },
                    hideRedBtn = !showDangerBtn,
                    btnText = payButtonTitle
                )

                // Pending payment ends here, so no waiting status or promotion prompt is added
                // after it.
                return
            }

            // A waiting ad gets the pending status and then still falls through to one of the
            // promotion prompts below.
            if (ad.isWaiting) {
                model += StatusPendingItem()
            }

            if (businessEnabled && (ad.isAccepted || ad.isWaiting)) {
                model += PPVViewsLimitedItem(subTitle = resStorage.getString(StringResources.ppv__run_promotion_and_get_yet_more_ad_responses))
            } else {
                val text = resStorage.getString(
                    if (ad.isVip.not()) {
                        StringResources.ppv_ad_views_limited
                    } else {
                        StringResources.ad_edit_run_promotion
                    }
                )
                model += PPVViewsLimitedItem(subTitle = text)
            }
        } else {
            if (campaign?.isDispayable == true) {
                // A running campaign gets product labels built from the ad's products; a campaign
                // that is not running is shown unchanged.
                val data = if (campaign.isRunning) {
                    campaign.copy(activeProducts = campaignReducer.buildProductLabels(ad.products))
                } else {
                    campaign
                }

                model += AdCampaignItem(campaign = data)
            }
        }
    }

    /**
     * Seller card for the edit form: the call and seller-items buttons are always hidden here.
     */
    private suspend fun addUserInfo(ad: AdModel): UserItem? {
        val user = ad.user ?: return null

        val isPro = ad.hasProBadge()
        val avatar = ad.getAvatar()
        val companyName = ad.getCompanyName()

        val mobile = ad.mobile
        // The last two characters are masked, e.g. "+380501234567" becomes "+3805012345xx";
        // numbers of two characters or fewer, or on deactivated ads, give no phone.
        val phoneStr = if (mobile != null && mobile.length > 2 && !ad.isDeactivated) {
            mobile.replaceRange(mobile.length - 2, mobile.length, "xx")
        } else {
            null
        }

        return UserItem(
            icon = avatar,
            name = companyName,
            pro = isPro,
            phone = phoneStr,
            responseInfo = user.responseInfo,
            hideCallButton = true,
            userStatus = user.userStatus,
            hideSellerItemsButton = true,
            isPolandUtp = countryManager.isCurrentCountryAllowed()
        )
    }

    /**
     * Seller card for the pages that display it; isMyAd hides the call button and stops the
     * business contacts block.
     */
    private suspend fun addUserInfo(ad: AdModel, model: MutableList<Identifiable>, isMyAd: Boolean) {
        val user = ad.user ?: return

        val isPro = ad.hasProBadge()

        val avatar = ad.getAvatar()
        val companyName = ad.getCompanyName()

        val phoneStr = when {
            ad.mobile?.isNotEmpty() == true && ad.mobile.length > 2 && !ad.isDeactivated -> {
                var newValue = ad.mobile
                val startIndex = newValue.length - 2
                val endIndex = newValue.length
                newValue = newValue.replaceRange(startIndex, endIndex, "xx")
                newValue
            }

            else -> null
        }

        // The contacts copy carries the ad's city and coordinates, with 0.0 for a missing axis,
        // and is only used for the checks below.
        val contacts = ad.extendedContacts?.copy(
            city = ad.city,
            latLng = LatLng(ad.lat ?: 0.0, ad.lng ?: 0.0)
        )

        val isExtendedContactsDisplayable = contacts?.isDisplayable() == true
        val isBusinessAd = contacts?.isBusiness() == true
        // The call button is hidden in the allowed country when no masked phone exists, on the
        // owner's page, for deactivated ads, and for ads with displayable business contacts.
        val hideContact = (countryManager.isCurrentCountryAllowed() && phoneStr.isNullOrEmpty())
                || isMyAd
                || ad.isDeactivated
                || (isExtendedContactsDisplayable && isBusinessAd)

        // It is also hidden when there is no phone and chat is turned off, so the card offers no
        // dead contact route.
        val contact = hideContact || ((phoneStr == null || phoneStr.isEmpty()) && ad.hideChat)

        model += UserItem(
            icon = avatar,
            name = companyName,
            pro = isPro,
            phone = phoneStr,
            responseInfo = user.responseInfo,
            hideCallButton = contact,
            userStatus = user.userStatus,
            isPolandUtp = countryManager.isCurrentCountryAllowed()
        )

        // The business contacts block follows the seller card under the same business and
        // displayable test used for hiding the call button, and only outside the allowed country.
        if (!countryManager.isCurrentCountryAllowed() && !isMyAd && isExtendedContactsDisplayable && isBusinessAd) {
            addContacts(ad, model)
        }
    }

    /**
     * Each param becomes its own item whose text is "name: value", e.g. "Colour: red", with only
     * "Colour: " tinted in the secondary text colour.
     */
    private fun addParams(ad: AdModel, model: MutableList<Identifiable>) {
        val params = ad.params
        if (params.isNullOrEmpty()) return

        params.forEach {
            val paramStr = SpannableStringBuilder()
            val mainColor = resStorage.getColor(ColorIds.secondary_text)
            val colorSpan = ForegroundColorSpan(mainColor)

            val firstStart = paramStr.length
            paramStr.append(it.name + ": ")
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the tint from reaching text appended at the span's
            // end, so the value keeps the default colour.
            paramStr.setSpan(colorSpan, firstStart, paramStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            paramStr.append(it.value)
            model += ParamItem(it, SpannedString(paramStr))
        }
    }

    private fun addApplyCVButton(model: MutableList<Identifiable>) {
        model += AdPageApplyCVItem()
    }

    private fun addDescription(ad: AdModel, model: MutableList<Identifiable>) {
        // An empty description adds no item.
        if (ad.description.isNotEmpty()) model += DescriptionItem(ad.description)
    }

    private suspend fun addContactButtons(ad: AdModel, model: MutableList<Identifiable>) {
        // No chat/call row in the allowed country, for ads that are not accepted, for job ads with
        // the apply-CV button, or for ads with cart support.
        if (countryManager.isCurrentCountryAllowed() || !ad.isAccepted || ad.isApplyJobAvailable() || ad.isCartSupport()) return

        // Calling is offered only when the ad has a mobile and the intent helper reports that
        // calls are available.
        val isCallAvailable = ad.hasMobile() && resolveIntentHelper.isCallsAvailable()

        model += ContactButtonsItem(!ad.hideChat, isCallAvailable, adPageCallBackFormStorage.isCallBackFormEnable(ad.categoryId.toIdModel(), ad.isFromBPProfile()))
    }

    /**
     * A zero or negative timestamp leaves only the label and a trailing space, since the formatted
     * part becomes "".
     */
    private fun addDateAndIdItem(ad: AdModel, model: MutableList<Identifiable>) {
        val updatedTimeStr = "${resStorage.getString(StringResources.ad_page_updated)} ${updatedTimeAsString(ad)}"
        val createdTimeStr = "${resStorage.getString(StringResources.ad_page_published)} ${createdTimeAsString(ad)}"
        model += AdDateAndIdItem(id = "ID ${ad.id}", updatedTimeStr, createdTimeStr)
    }

    private fun addTitlePrice(ad: AdModel, model: MutableList<Identifiable>) {
        // The title is dropped when the description already contains it, ignoring case: title
        // "Bike" with description "Red bike for sale" gives a null title.
        val isContainTitle = ad.description.lowercase(Locale.getDefault()).contains(ad.title.lowercase(Locale.getDefault()))
        val title = if (isContainTitle) null else ad.title
        model += PriceTitleItem(
            title = title,
            price = ad.nationalFormattedPrice ?: EMPTY_VALUE,
            oldPrice = ad.nationalOldFormattedPrice ?: EMPTY_VALUE,
            showOldPrice = ad.showNationalOldPrice,
            usdPrice = ad.formattedPrice ?: EMPTY_VALUE,
            minPrice = resStorage.getString(StringResources.lowest_price_in_the_last_30_days)
                .replace("{price}", ad.priceInfo?.minPrice.toString())
                .replace("{symbol}", ad.symbol ?: ""),
            discount = ad.priceInfo?.discount ?: 0
        )
    }

    private fun createdTimeAsString(ad: AdModel): String {
        return if (ad.createdTime > 0) dateTimeProcessor.formatDateTime(ad.createdTime) else EMPTY_VALUE
    }

    private fun updatedTimeAsString(ad: AdModel): String {
        return if (ad.updatedTime > 0) dateTimeProcessor.formatDateTime(ad.updatedTime) else EMPTY_VALUE
    }

    private fun getStatistics(ad: AdModel): Identifiable {
        // The !! requires formatShort to return a value for the view count, including a zero
        // count.
        val counters = NumberFormatter.formatShort(ad.views, false, true)!!
        return StatisticsItem(counters, ad.shows)
    }

    /**
     * Gallery plus the flags for the buttons drawn over it; the government-user flag needs both an
     * identity ad and a current user with govIdentity.
     */
    private suspend fun addImages(isMyAd: Boolean, ad: AdModel, model: MutableList<Identifiable>) {
        val magicButtonFeatureAvailable = ad.isMagicButtonFeatureAvailable(isMyAd)
        val minUtpAble = ad.isFreePushUpEnable()
        val minAds = ad.isAdViewCampaignCreationEnabled()
        val isFreedom = ad.isFreedom
        val isGovUser = ad.isIdentity && userStorage.getUserSuspend()?.govIdentity == true
        model += ImagesItem(magicButtonFeatureAvailable, minUtpAble, minAds, isFreedom, isGovUser, ad.images)
    }

    private fun addEmptySpaceItem(model: MutableList<Identifiable>) {
        model += AdPageToolbarEmptySpaceItem()
    }

    /**
     * Returns null for AddToCartButtonAction.None so callers add nothing; every other action is
     * paired with its label and icon.
     */
    fun addToCartBlock(adToCartBlock: AdToCartBlock): Identifiable? {
        if (adToCartBlock.buttonAction == AddToCartButtonAction.None) return null

        val buttonAction = adToCartBlock.buttonAction
        // The block text arrives as HTML and is parsed into styled text here.
        val text = HtmlUtils.fromHtml(adToCartBlock.text)
        val buttonText = when (buttonAction) {
            AddToCartButtonAction.AddToFavorites -> resStorage.getString(StringResources.favorites_add_to_favorites)
            AddToCartButtonAction.Replace -> resStorage.getString(StringResources.ad_cart__replace_item_in_the_cart)
            AddToCartButtonAction.None -> EMPTY_VALUE
            AddToCartButtonAction.TrackingPrice -> resStorage.getString(StringResources.ad__tracking)
            AddToCartButtonAction.AddToCart -> resStorage.getString(StringResources.cart__add_to_cart)
            AddToCartButtonAction.ViewCart -> resStorage.getString(StringResources.cart__view_cart)
        }
        val icon = when (buttonAction) {
            AddToCartButtonAction.AddToFavorites -> IconIds.ic_favorites
            AddToCartButtonAction.Replace -> DrawableIds.ic_replace
            AddToCartButtonAction.None -> IconIds.ic_favorites
            AddToCartButtonAction.TrackingPrice -> DrawableIds.ic_check_green
            AddToCartButtonAction.AddToCart -> DrawableIds.ic_cart
            AddToCartButtonAction.ViewCart -> DrawableIds.ic_cart_pink
        }
        return AdPageReplaceAdInCartItem(text, buttonText, icon, buttonAction, adToCartBlock.limitType)
    }

    /**
     * Splits the ad's mobile into calling code and number using the phone code kept in posting
     * storage; a null mobile is looked up as "".
     */
    fun getCodePhone(ad: AdModel): CodeAndPhone {
        return codeOperations.lookupEntry(ad.mobile.orEmpty(), postingStorage.phoneCode)
    }

    /**
     * Rebuilds the header for the current state and keeps the old feed from its first AdModel
     * onward: with old data [header…, title, ad1, ad2], the result is [new header…, ad1, ad2].
     */
    suspend fun reduceBuyerAdPageAndSimilar(
        prevPaginationBundle: PaginationBundle,
        adPageVM: AdPageState,
        utpDelivery: UtpDeliveryModel
    ): PaginationBundle {
        val models = ArrayList<Identifiable>(reduceBuyerAdPageViewModel(adPageVM, utpDelivery))
        // With no AdModel in the old data, only the new header is kept, and anything between the
        // old header and the first ad, such as a section title, is dropped.
        if (prevPaginationBundle.data.isNotEmpty()) {
            prevPaginationBundle.data.firstOrNull { it is AdModel }?.let { oldStartPoint ->
                val startIndex = prevPaginationBundle.data.indexOf(oldStartPoint)
                models.addAll(prevPaginationBundle.data.subList(startIndex, prevPaginationBundle.data.size))
            }
        }
        // hasMore follows whether the ad is a full ad, not the old bundle's flag.
        return prevPaginationBundle.copy(
            data = models,
            hasMore = adPageVM.ad.isFullAd
        )
    }

    /**
     * Merges the header, the similar ads already loaded and the newly loaded page into one list,
     * then adds section titles, skeletons, a spacer and the rating model.
     */
    suspend fun reduceBuyerAdPageFeed(
        curPaginationBundle: PaginationBundle,
        prevPaginationBundle: PaginationBundle,
        adPageVM: AdPageState,
        utpDelivery: UtpDeliveryModel,
        reload: Boolean = false
    ): PaginationBundle {
        // Sized for both pages plus 20 extra slots for the header and extra items.
        val resultFeed = ArrayList<Identifiable>(prevPaginationBundle.data.size + curPaginationBundle.data.size + 20)

        // While the previous bundle still has more pages, only context-provider, ad-banner and
        // delivery items are kept from it; otherwise a new header is built.
        if (prevPaginationBundle.hasMore) {
            val page = prevPaginationBundle.data.filter { data ->
                data is AppContextProvider || data is GoogleAdBannerItemModel || data is UtpDeliveryModel
            }

            resultFeed.addAll(page)
        } else {
            val models = reduceBuyerAdPageVM(adPageVM, utpDelivery)
            // The new header comes with skeletons from reduceBuyerAdPageVM, and SpacerItem and
            // FeedIdentifier entries are removed from it.
            resultFeed.addAll(
                models
                    .filterNot { it is SpacerItem }
                    .filterNot { it is FeedIdentifier }
            )
        }

        val features = adPageVM.ad.user?.businessProfile?.features
        val noCompetitorsAds = features?.noCompetitorsAds
        // Same banner rule as the header: the shared helper merges previous and new data and
        // creates first-ad-page banners through the supplied lambda; reload is passed as replace.
        if (!countryManager.isCurrentCountryAllowed() && noCompetitorsAds == null) {
            populateDataFeedElement(
                items = resultFeed,
                previous = prevPaginationBundle.data,
                new = curPaginationBundle.data,
                replace = reload,
                countryManager = countryManager,
                clickAction = {
                    GoogleAdBannerItemModel(
                        adPageVM.ad.categoryId,
                        bannerUnitId = GoogleAdBannerUnitIdModel.FIRST_AD_PAGE
                    )
                }
            )
        } else {
            // Without banners, only ads, titles and identifiers are kept from the previous data,
            // followed by every item of the new page.
            resultFeed.addAll(
                prevPaginationBundle.data.filter { data ->
                    when (data) {
                        is AdModel -> true
                        is FeedTitleVM -> true
                        is LongIdentifier -> true
                        is BaseIdentifier -> true
                        else -> false
                    }
                }
            )
            resultFeed.addAll(curPaginationBundle.data)
        }

        if (curPaginationBundle.relatedFeedLinks != null) {
            // An empty related page removes the similar-ads title so that it does not head an
            // empty section.
            if (curPaginationBundle.data.isEmpty()) {
                resultFeed.removeAll { it is SimilarTitleItem }
            }
            resultFeed.apply {
                // A related-links name adds an identifier and a section title after the loaded
                // items; without a name nothing is added.
                curPaginationBundle.relatedFeedLinks!!.name?.also {
                    add(LongIdentifier(RandomUtils.randomUuidHashCode()))
                    add(FeedTitleVM(it, 16, 24, 16))
                }
            }
        } else {
            // With no related links, a section title left at the end is removed, since nothing
            // would follow it.
            if (resultFeed.lastOrNull() is FeedTitleVM) {
                resultFeed.removeAt(resultFeed.lastIndex)
            }
        }
        // A next-page URL means more items can load, so skeleton placeholders close the list.
        if (curPaginationBundle.resolveNextPageUrl() != null) {
            resultFeed.addAll(adMapper.getSkeletonItems())
        }
        // The spacer is added only to a non-empty list and sits before any rating model that gets
        // inserted.
        if (resultFeed.size > 0) {
            resultFeed.add(SpacerItem(RandomUtils.randomUuidHashCode()))
        }
        // Runs after the spacer is in place. The rating model is built from this ad and inserted
        // only when the use case asks for it.
        val csatModel = BuyerSimilarCsatFeedLambda(this, adPageVM)()
        insertCsatFeedModelUseCase(curPaginationBundle, resultFeed) {
            csatModel
        }
        // The new page's own item count is reported as appendDataSize, separate from the merged
        // list's size.
        return curPaginationBundle.copy(
            data = resultFeed,
            hasMore = adPageVM.ad.isFullAd,
            appendDataSize = curPaginationBundle.data.size
        )
    }

    /**
     * Buyer header followed by skeleton placeholders, for use before the similar ads arrive.
     */
    suspend fun reduceBuyerAdPageVM(adPageVM: AdPageState, utpDelivery: UtpDeliveryModel): MutableList<Identifiable> {
        return reduceBuyerAdPageViewModel(adPageVM, utpDelivery).apply {
            addAll(adMapper.getSkeletonItems())
        }
    }

    /**
     * Owner's read-only page; it has no cart, contact buttons, share item or banner.
     */
    suspend fun reduceMyAdPageVM(ad: AdModel): MutableList<Identifiable> {
        val models = mutableListOf<Identifiable>()

        /* gallery */
        addImages(true, ad, models)

        /* status */
        val isCampaignDisplayable = ad.adViewsCampaign?.isDispayable == true
        val isAdViewCampaignCreationEnabled = ad.isAdViewCampaignCreationEnabled()
        // Plain status and counters show only when a campaign can't be created and none exists, or
        // for a VIP ad whose campaign is not displayable; otherwise the campaign block below
        // covers them.
        if ((!isAdViewCampaignCreationEnabled && ad.adViewsCampaign == null) || (ad.isVip && !isCampaignDisplayable)) {
            addStatus(ad, models)
            addViews(ad, models)
        }

        addFreedomCampaignStatus(ad, models)
        addTitlePrice(ad, models)
        addParams(ad, models)
        addDescription(ad, models)
        addUserInfo(ad, models, true)
        models.addAll(ad.features)
        addLocation(ad, models, true)
        addDateAndIdItem(ad, models)

        return models
    }

    /**
     * Updates the shown feed after the owner's edits: ids in cachedDeactivatedAds are removed, and
     * ids in cachedModifiedAds are replaced by the ad updated with its posting data.
     */
    fun reduceMyChangedAdsPartOfSimilarFeed(
        prevViewState: AdPageViewState<Identifiable>,
        cachedDeactivatedAds: Set<Long>,
        cachedModifiedAds: Map<Long, PostingAd>
    ): PaginationBundle {
        val paginationBundle = prevViewState.paginationBundle

        // toMutableList copies the data, so the previous view state's list is left unchanged.
        val feedWithoutSelfAd = paginationBundle.data.toMutableList().apply {
            removeAll { cachedDeactivatedAds.contains(it.id()) }
        }.map {
            cachedModifiedAds[it.id()]?.let { postingAd -> adMapper.updateModelWithPosting(it as AdModel, postingAd) }
                ?: it
        }

        return paginationBundle.copy(
            data = feedWithoutSelfAd.toMutableList()
        )
    }

    /**
     * Rebuilds the header and keeps the feed as reduceBuyerAdPageAndSimilar does, then sets each
     * AdModel's favourite flag by whether its id is in ids, clearing it for ads not listed.
     */
    suspend fun reduceFavoritesPartOfSimilarFeed(
        data: PaginationBundle,
        ids: List<Long>,
        adPageVM: AdPageState,
        utpDelivery: UtpDeliveryModel
    ): PaginationBundle {
        val bundle = reduceBuyerAdPageAndSimilar(data, adPageVM, utpDelivery)
        val list = bundle.data.map {
            if (it is AdModel) {
                it.toBuilder()
                    .setFavorite(ids.contains(it.id()))
                    .build()
            } else {
                it
            }
        }

        return bundle.copy(
            data = list.toMutableList()
        )
    }

    companion object {
        /**
         * Fallback for missing strings such as phone, username, prices and dates.
         */
        private const val EMPTY_VALUE = ""
        private const val PHONE = "PHONE"
    }
}
