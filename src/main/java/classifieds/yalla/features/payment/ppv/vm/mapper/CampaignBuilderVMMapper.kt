/*
 * Builds the single CampaignBuilderVm behind the pay-per-view campaign screen from the server
 * response, the ad, the wallet balance, the business profile and the product catalog. The public
 * map resolves the posting limit and currency first, because the price steps and the discount
 * block depend on them. It then builds the duration and price seekbar steps, the product list, the
 * loyalty data and the business discount. Each step builder picks the entry flagged default, or
 * else the last step. The price builder puts an extra entry ahead of the server prices, so price
 * positions sit one higher than the server list.
 */
package classifieds.yalla.features.payment.ppv.vm.mapper

import adviews.BusinessPlanMapper
import adviews.PpvMapper
import app.campaign.BusinessProfileDiscount
import app.campaign.isLimitEmpty
import app.loyalty2.LoyaltyUpgradeVM
import app.resources4.StringResources
import campaign.CampaignBuilderVm
import campaign.CampaignPricing
import campaign.SeekbarStep
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories.domain.usecase.GetCategoryIdUseCase
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.payment.complex_purchase.features.CampaignProduct
import classifieds.yalla.features.payment.ppv.controller.campaign.CampaignBuilderBundle
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.model.CampaignProductPrice
import classifieds.yalla.features.payment.ppv.model.CampaignProductVm
import classifieds.yalla.features.payment.ppv.model.PostingLimitVm
import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.loyalty_presentation.mapper.LoyaltyMapper
import classifieds.yalla.model3.payment.ppv.PPVCampaignBuilderResponse
import classifieds.yalla.model3.payment.ppv.PPVDuration
import classifieds.yalla.model3.payment.ppv.PPVPrice
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import experiments.ExperimentsResolver
import loyalty.mapping.toMicroMarketsCategory

/**
 * Holds no state beyond its collaborators and the phone formatter, so concurrent map calls share
 * nothing mutable.
 */
class CampaignBuilderVMMapper(
    private val experimentsResolver: ExperimentsResolver,
    private val businessProfileMapper: BusinessPlanMapper,
    private val resStorage: ResourceStorage,
    private val currencyStorage: CurrencyCatalog,
    private val loyaltyMapper: LoyaltyMapper,
    private val getCategoryIdUseCase: GetCategoryIdUseCase,
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val ppvMapper: PpvMapper,
) {

    /**
     * Holds one libphonenumber instance, which every support phone in the discount block is
     * formatted through.
     */
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Converts the id through getCategoryIdUseCase, looks up just that one id, and returns the
     * first match's name, or null when the lookup finds nothing.
     */
    private suspend fun getCategoryName(categoryId: Long): String? {
        val ids = listOf(getCategoryIdUseCase.getCategoryId(categoryId))
        return getCategoriesFromIdsUseCase.getCategoriesFromIds(ids, false).firstOrNull()?.name
    }

    /**
     * Returns null when the response has no discount, so no discount block is shown. A missing
     * package name becomes an empty string, missing support phones an empty list, and a null
     * business flag false.
     */
    private fun createBusinessInfo(
        details: PPVCampaignBuilderResponse,
        businessProfile: BusinessProfile,
        currency: WalletCurrency,
    ): BusinessProfileDiscount? {
        val discount = details.discount ?: return null
        val discountLimit = details.discountLimit
        val businessBanner = businessProfile.features.discount

        return BusinessProfileDiscount(
            packageName = businessProfile.businessPackage?.name ?: "",
            supportPhones = businessBanner?.supportPhones?.map(::formatPhoneNumber) ?: emptyList<String>(),
            discountPercentile = discount,
            discountLimit = discountLimit,
            walletCurrencyDTO = currency,
            isBusiness = businessProfile.business ?: false
        )
    }

    /**
     * Parses with an empty default region, so only numbers carrying their own country code can be
     * parsed. Any failure returns the raw string unchanged.
     */
    private fun formatPhoneNumber(phone: String) = try {
        val number = phoneNumberUtil.parse(phone, "")
        phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e: Throwable) {
        phone
    }

    /**
     * Returns null when the response has no product prices, and keeps the order of the price list.
     * Each price id must match a product in products, because first throws when none matches.
     */
    private fun mapProducts(
        priceProduct: List<CampaignProductPrice>?,
        products: List<CampaignProduct>,
    ): List<CampaignProductVm>? = priceProduct?.map {
        val product = products.first { p -> it.id == p.id }
        CampaignProductVm(
            id = product.id,
            name = product.name,
            caption = product.name,
            image = product.icon,
            color = product.color,
            description = product.description,
            iconDisabled = product.iconDisabled,
            colorDisabled = product.colorDisabled,
            showNameDisabled = product.showNameDisabled,
            showNameEnabled = product.showNameEnabled,
            price = it.price,
        )
    }

    /**
     * The seekbar value is the duration id and the index is its day count. Positions are spread
     * evenly from 0 to 1, so four durations give step values 0, 1/3, 2/3 and 1.
     */
    private fun buildDurations(durations: List<PPVDuration>): Pair<List<SeekbarStep>, SeekbarStep> {
        val stepPercentage = 1f / (durations.size - 1)
        // If several durations are flagged default, the last one wins, because each match
        // overwrites this.
        var durationDefault: SeekbarStep? = null
        val steps = durations.mapIndexed { position, it ->
            val name = resStorage.formatString(StringResources.ppv_campaign_duration_days, it.quantity)
            SeekbarStep(
                value = it.id,
                index = it.quantity,
                mappedStep = PPVSeekbarView.ProgressStep(name, "", showButton = false, progressValue = position, stepValue = position * stepPercentage)
            ).also { step ->
                if (it.isDefault) durationDefault = step
            }
        }

        // Falls back to the longest-listed (last) step when none is default, and fails only when
        // there are no durations.
        return steps to (durationDefault ?: steps.lastOrNull()
            ?: fail("Default duration is null as durations are empty"))
    }

    private suspend fun mapPrices(
        limit: PostingLimitVm?,
        prices: List<PPVPrice>,
        currency: WalletCurrency,
        hasPromotion: Boolean,
        hasBusinessProfile: Boolean,
    ): Pair<List<CampaignPricing>, CampaignPricing> {
        // Copies the list so the caller's prices are left untouched, then inserts an extra step at
        // position 0 with id -1 and pricePerDay -1, which the experiment checks below treat as the
        // free-ad step.
        val prices = prices.toMutableList()
        prices.add(
            index = 0,
            element = PPVPrice(
                id = -1,
                minimalAmountOfImpressions = 0,
                maximalAmountOfImpressions = 2,
                pricePerDay = -1,
                factImpressions = 7,
                isDefault = false,
                products = null,
                analytics = null,
            ),
        )
        // Counts the inserted step, so three server prices become four steps with step values 0,
        // 1/3, 2/3 and 1.
        val stepPercentage = 1f / (prices.size - 1)
        var priceDefault: CampaignPricing? = null
        val mappedPrices = prices.mapIndexed { position, ppvPrice ->
            val price = WalletPrice.createFromMinorUnits(ppvPrice.pricePerDay, currency)
            // True only for the inserted first step, and only while the all-PPV-icons experiment
            // is on.
            val isFreeAvailable = experimentsResolver.resolve().fetchAllPpvIcons() && position == 0
            // The gold button shows on that step only when the posting limit is not empty.
            val shouldShowGoldIcon = isFreeAvailable && !isLimitEmpty(limit)

            // Branch order decides the label. A positive price always shows the formatted amount.
            // An empty limit shows the free text even when the experiment is off, and the
            // experiment text wins over the business and promotion texts.
            val text = when {
                price.price > 0 -> price.formattedPriceWithCurrency
                isLimitEmpty(limit) -> resStorage.getString(StringResources.ppv_campaign_price_free)
                isFreeAvailable -> resStorage.getString(StringResources.ppv__no_free_ads)
                //  User has a business profile
                hasBusinessProfile -> resStorage.getString(StringResources.ppv__business_profile)
                //  Promotion is enabled, but without a business profile
                hasPromotion -> resStorage.getString(StringResources.ppv_no_promotion)
                //  Neither business profile nor promotion
                else -> resStorage.getString(StringResources.lalafo_club)
            }

            // As mapped here, maxAmount takes factImpressions and stepAmount takes
            // maximalAmountOfImpressions. The step's products feed both innerProducts and options.
            CampaignPricing(
                baseAmount = ppvPrice.id,
                walletPrice = price,
                minAmount = ppvPrice.minimalAmountOfImpressions,
                maxAmount = ppvPrice.factImpressions,
                stepAmount = ppvPrice.maximalAmountOfImpressions,
                mappedStep = PPVSeekbarView.ProgressStep(
                    title = text.uppercase(Locale.getDefault()),
                    buttonTitle = if (isFreeAvailable) resStorage.getString(StringResources.ppv_campaign_promote_btn) else "",
                    showButton = shouldShowGoldIcon,
                    progressValue = position,
                    stepValue = position * stepPercentage,
                    innerProducts = ppvPrice.products,
                ),
                options = ppvPrice.products,
                label = ppvPrice.analytics,
            ).also {
                // The inserted step is never flagged default, so it is chosen only as a fallback
                // if it is the last step.
                if (ppvPrice.isDefault) priceDefault = it
            }
        }

        return mappedPrices to (priceDefault ?: mappedPrices.lastOrNull()
            ?: fail("Default duration is null as durations are empty"))
    }

    /**
     * Resolves the limit and currency first, then builds the steps, products, loyalty data and
     * discount. The categoryName parameter, not the micromarket name, becomes
     * categoryFormattedName.
     */
    suspend fun map(
        adItem: AdModel,
        categoryName: String,
        walletPrice: WalletPrice,
        details: PPVCampaignBuilderResponse,
        businessProfile: BusinessProfile,
        bundle: CampaignBuilderBundle,
        businessPackages: List<BusinessPlanVM>,
        upgradeLoyalty: LoyaltyUpgradeVM?,
        products: List<CampaignProduct>,
    ): CampaignBuilderVm {
        // A micromarket in the response takes priority for the limit, and details.limit is used
        // only when it is absent. A missing categoryId is looked up as 0, and an unresolved name
        // falls back to details.categoryName.
        val limit = details.micromarket?.let {
            val categoryId = it.categoryId

            val categoryName = getCategoryName(categoryId ?: 0) ?: details.categoryName
            PostingLimitVm(
                currentAds = details.freeAds,
                maxAds = it.adLimit,
                categoryId = categoryId?.toInt(),
                categoryName = categoryName,
            )
        } ?: ppvMapper.toPostingLimitVm(details.limit)
        // The response's numeric currency code must be known to CurrencyCatalog, otherwise mapping
        // stops with a failure.
        val (code, alphaCode) = currencyStorage.findByNumericCode(details.currency)
            ?: fail("Invalid currency code: ${details.currency}")
        val currency = WalletCurrency(code.toInt(), alphaCode)
        // Only an explicit true counts as having a business profile, so null is treated as false.
        val hasBusinessProfile = businessProfile.business == true
        // Promotion counts as on when either the level-two or the level-three discount experiment
        // is on.
        val hasPromotion = experimentsResolver.resolve().fetchDiscountLevelPurchaseTwo() || experimentsResolver.resolve().fetchDiscountLevelPurchaseThree()
        val (durationsVm, durationDefault) = buildDurations(details.durations)
        // Receives the limit so the free-step label and gold button reflect whether the free-ad
        // allowance is empty.
        val (pricesVm,priceDefault) = mapPrices(limit, details.prices, currency, hasPromotion, hasBusinessProfile)
        // Loyalty data exists only when the response carries a micromarket, and is null otherwise.
        val loyalty = details.micromarket?.let { loyaltyMapper.mapToLoyaltyData(it.toMicroMarketsCategory()) }
        val businessInfo = createBusinessInfo(details, businessProfile, currency)


        return CampaignBuilderVm(
            durations = durationsVm,
            defaultDuration = durationDefault,
            prices = pricesVm,
            defaultPrice = priceDefault,
            discount = businessInfo,
            hasBusinessProfile = hasBusinessProfile,
            myBusinessPlan = businessProfileMapper.toBusinessPlanVM(businessProfile.businessPackage),
            limit = limit,
            walletBalance = walletPrice,
            adModel = adItem,
            categoryFormattedName = categoryName,
            haveToShowChangeCategoryBanner = bundle.isChangeCategory,
            businessPlans = businessPackages,
            canBeUpgraded = businessProfile.canBeUpgraded ?: false,
            campaignNotification = details.campaignNotification,
            products = mapProducts(details.products, products),
            loyaltyCard = loyalty,
            loyaltyUpgrade = upgradeLoyalty,
        )
    }
}
