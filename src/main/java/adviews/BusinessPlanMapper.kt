package adviews

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import app.resources2.ColorIds
import app.resources4.StringResources
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.payment.ppv.model.BusinessPlanVM
import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessPackage
import classifieds.yalla.features.profile.my.business.edit.data.api.DynamicWalletBalanceItem
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.features.profile.my.business.edit.data.api.Limits
import classifieds.yalla.features.profile.my.business.edit.data.api.PackagePrice
import classifieds.yalla.features.profile.my.business.edit.data.ui.DynamicFreeAdsLimitVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.DynamicFreeAdsLimitsItemVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.DynamicWalletBalanceItemVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.DynamicWalletBalanceVM
import classifieds.yalla.features.profile.my.business.edit.data.ui.PackagePriceVM
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import data.storage.factory.currencyByCode
import text.bbcode.BBCodeFormatter

/**
 * Maps BusinessPackage API models to BusinessPlanVM and PackagePriceVM view models. It resolves
 * each package's currency by code and formats amounts given in minor units. The price shown and
 * the button text depend on businessOperations.isEnabled().
 */
class BusinessPlanMapper(
    private val resStorage: LocalizedResources,
    private val isoCurrencyStorage: CurrencyCatalog,
    private val bbUtils: BBUtils,
    private val businessOperations: BusinessOperations
) {

    /**
     * Returns null when the package has no dynamicFreeAdsLimit. Otherwise it keeps that block's
     * default id and maps every Limits entry into an item view model.
     */
    private fun createFreeAdsLimitVM(features: Features): DynamicFreeAdsLimitVM? =
        features.dynamicFreeAdsLimit?.let { prices ->
            DynamicFreeAdsLimitVM(prices.default, mapFreeAdsLimits(prices.models))
        }

    /**
     * Builds a two-part label: the limit name coloured with primary_text, a space, then an
     * optional min–max range coloured with secondary_text. The label is returned with the raw id,
     * name and stats.
     */
    private fun createFreeAdsLimitsItemVM(limits: Limits): DynamicFreeAdsLimitsItemVM {
        val name = limits.name.orEmpty()
        val stats = limits.stats
        // The range only counts stats entries whose adLimit is above 0. For example, adLimits 0, 5
        // and 20 give ("5", "20"). If no entry is positive, both strings are empty and the range
        // text is skipped below.
        val range = stats?.takeUnless { it.isEmpty() }?.let { items ->
            val list = items.filter { (it.adLimit ?: 0) > 0 }
            list.minByOrNull { it.adLimit ?: 0 }?.adLimit?.toString().orEmpty() to
                    list.maxByOrNull { it.adLimit ?: 0 }?.adLimit?.toString().orEmpty()
        }

        val text = SpannableStringBuilder()
        // startPos records where each appended segment starts, so each colour span covers only its
        // own segment.
        var startPos = text.length

        text.append(name)
        text.setSpan(
            ForegroundColorSpan(resStorage.getDimension(ColorIds.primary_text)),
            startPos,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The space is appended even when no range text follows it.
        text.append(" ")

        // All these checks must pass: stats present, and both min and max non-empty. Otherwise the
        // label is just the name plus the space.
        if (!stats.isNullOrEmpty() && range != null && range.first.isNotEmpty() && range.second.isNotEmpty()) {
            startPos = text.length

            var rangeText = resStorage.getString(StringResources.ppv__ads_limit_min_max)
            // Replaces the {min} and {max} placeholders in the localized template, matching case
            // exactly (ignoreCase = false).
            rangeText = rangeText.replace("{min}", range.first, false)
            rangeText = rangeText.replace("{max}", range.second, false)
            text.append(rangeText)
            text.setSpan(
                ForegroundColorSpan(resStorage.getDimension(ColorIds.secondary_text)),
                startPos,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Copies the builder into an immutable SpannedString, which keeps the spans.
        val textSpanned = SpannedString(text)

        return DynamicFreeAdsLimitsItemVM(
            id = limits.id ?: -1L,
            name = name,
            stats = limits.stats.orEmpty(),
            adsLimitsForUI = textSpanned
        )
    }

    private fun mapFreeAdsLimits(dynamicLimits: List<Limits>) = dynamicLimits.map(this::createFreeAdsLimitsItemVM)

    /**
     * Returns null when the package has no dynamicWalletBalance. Otherwise it builds seekbar steps
     * and the selected index from the mapped balance items.
     */
    private fun createWalletBalanceVM(currency: WalletCurrency, features: Features): DynamicWalletBalanceVM? =
        features.dynamicWalletBalance?.let { price ->
            val models = mapWalletBalanceItems(currency, price.models)
            // If no item's id equals price.default, default is null. indexOf then returns -1, and
            // that becomes the selected index.
            val default = models.find { model -> model.id == price.default }
            DynamicWalletBalanceVM(
                models.indexOf(default).toLong(),
                models.mapIndexed { index, model ->
                    PPVSeekbarView.ProgressStep(
                        model.sum, "", false, index,
                        1f / (models.size - 1) * index
                    )
                },
                price.default,
                models
            )
        }

    /**
     * price and sum are both read as minor units in the given currency and turned into formatted
     * strings. A null undoOnDeactivate becomes false.
     */
    private fun createWalletBalanceItemVM(currency: WalletCurrency, dynamicPrice: DynamicWalletBalanceItem) =
        DynamicWalletBalanceItemVM(
            dynamicPrice.id,
            WalletPrice.createFromMinorUnits(dynamicPrice.price, currency).formattedPriceWithCurrency,
            WalletPrice.createFromMinorUnits(dynamicPrice.sum, currency).formattedPriceWithCurrency,
            dynamicPrice.undoOnDeactivate ?: false
        )

    private fun mapWalletBalanceItems(currency: WalletCurrency, dynamicPrices: List<DynamicWalletBalanceItem>?) =
        dynamicPrices?.map { createWalletBalanceItemVM(currency, it) } ?: emptyList()

    /**
     * mapNotNull drops any package whose conversion returns null.
     */
    fun toBusinessPlans(data: List<BusinessPackage>) = data.mapNotNull { it.toBusinessPlan() }

    fun toBusinessPlanVM(data: BusinessPackage?): BusinessPlanVM? = data.toBusinessPlan()

    /**
     * Declared on a nullable receiver, so toBusinessPlanVM can pass null straight through and get
     * null back.
     */
    fun BusinessPackage?.toBusinessPlan(): BusinessPlanVM? =
        this?.let {
            val currency = isoCurrencyStorage.currencyByCode(it.currency)
            val periodLabel = it.mapPeriodToLabel()
            val features = mapFeatures(it.textFeatures)
            val freeAdsLimits = createFreeAdsLimitVM(it.features)
            // The selected item is the model whose id equals the block's default. It is null if
            // the block is missing or nothing matches.
            val selectedFreeAdsItem = freeAdsLimits?.models?.find { item ->
                item.id == freeAdsLimits?.default
            }
            val walletBalance = createWalletBalanceVM(currency, it.features)
            val selectedWalletBalanceItem = walletBalance?.models?.find { item ->
                item.id == walletBalance?.default
            }
            // The slider is shown only when there are at least two balance options.
            val isMoveWalletBalanceEnabled = (walletBalance?.models?.size ?: 0) > 1
            val packagePrice = createPackagePriceVM(
                it.price, it.oldPrice, it.originalPrice, it.priceDescription, it.discount, currency, it.isFree
            )
            BusinessPlanVM(
                id = it.id,
                purchasePackageId = it.purchasePackageId,
                name = it.name,
                buttonText = buildUpgradeButtonText(packagePrice.price),
                duration = periodLabel,
                textFeatures = features,
                isPaid = !it.isFree,
                isPopular = it.isPopular,
                color = it.color?.let { color -> Color.parseColor(color) },
                isButtonEnable = true,
                features = Features(),
                walletCurrency = currency,
                isFree = it.isFree,
                freeAdsLimit = freeAdsLimits,
                selectedFreeAdsLimit = selectedFreeAdsItem,
                walletBalanceItem = walletBalance,
                selectedWalletBalanceItem = selectedWalletBalanceItem,
                showWalletBalanceSlider = isMoveWalletBalanceEnabled,
                isLoadingPrice = false,
                packagePrice = packagePrice
            )
        }

    /**
     * Builds every price representation for one package. All amounts are minor units in the given
     * currency.
     */
    private fun createPackagePriceVM(price: Long, oldPrice: Long?, originPrice: Long?, priceDescription: String?, discount: Int?,
                                     currency: WalletCurrency, isFree: Boolean): PackagePriceVM {

        fun getPrice(value: Long) = WalletPrice.createFromMinorUnits(value, currency)

        // Free packages show a localized free label instead of the formatted amount.
        val priceValue = if(isFree) resStorage.getString(StringResources.pbp_landing_package_price_free_no_bb) else
            getPrice(price).formattedPriceWithCurrency
        // The old price is null when absent. When present, it is a struck-through spanned copy of
        // the formatted amount.
        val oldPriceValue = if (oldPrice == null) null else {
            val oldPriceText = SpannableStringBuilder()
            var startPos = oldPriceText.length
            oldPriceText.append(getPrice(oldPrice).formattedPriceWithCurrency)
            oldPriceText.setSpan(
                StrikethroughSpan(),
                startPos,
                oldPriceText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            SpannedString(oldPriceText)
        }
        // A missing original price becomes an empty string, not null.
        val originPriceValue = if (originPrice == null) "" else getPrice(originPrice).formattedPriceWithCurrency

        // A discount of 15 gives "-15%". A null, zero or negative discount gives null.
        val discountValue = if(discount == null || discount <= 0) null else
            "-${discount}%"

        val priceDescriptionValue = if(!priceDescription.isNullOrEmpty()) priceDescription else ""

        return PackagePriceVM(
            walletPriceInCent = if(isFree) null else getPrice(price),
            priceForUi = if(this.businessOperations.isEnabled()) originPriceValue else priceValue,
            price = priceValue,
            oldPrice = oldPriceValue,
            originalPrice = originPriceValue,
            priceDescription = priceDescriptionValue,
            discount = discountValue
        )
    }

    /**
     * Each text feature goes through bbUtils' BB-code handling and becomes a spannable.
     */
    private fun mapFeatures(features: List<String>) =
        features.map {
            bbUtils.createSpannableWithBBCode(it)
        }

    /**
     * A null or zero periodInDays gives a null label. Otherwise the days are split into units and
     * formatted.
     */
    private fun BusinessPackage.mapPeriodToLabel() = periodInDays?.takeIf { it != 0 }
        ?.let { days -> TimeDurationEntity.fromDays(days).formatText(resStorage) }

    private data class TimeDurationEntity(val years: Int, val months: Int, val weeks: Int) {

        /**
         * Joins the non-zero units with single spaces, in order years, months, weeks. If every
         * unit is zero the result is an empty string; for example, fromDays(5) gives all zeros.
         */
        fun formatText(stringResStorage: LocalizedResources): CharSequence {
            var result = ""
            if (years > 0)
                result += stringResStorage.formatString(StringResources.pbp_landing_years, years)

            if (months > 0) {
                if (result.isNotEmpty()) result += " "
                result += stringResStorage.formatString(StringResources.pbp_landing_months, months)
            }

            if (weeks > 0) {
                if (result.isNotEmpty()) result += " "
                result += stringResStorage.formatString(StringResources.pbp_landing_weeks, weeks)
            }

            return result
        }

        companion object {
            // Splits a day count into 360-day years, 30-day months and 7-day weeks.
            fun fromDays(days: Int): TimeDurationEntity {
                // For example, 400 days gives 1 year, 40 / 30 = 1 month and 10 / 7 = 1 week.
                // Leftover days under a week are dropped.
                val years = days / 360
                val months = days % 360 / 30
                val weeks = days % 30 / 7
                return TimeDurationEntity(years, months, weeks)
            }
        }
    }

    /**
     * Resolves the currency from the PackagePrice's own code, then reuses the same price-building
     * logic as the package mapping.
     */
    fun toPackagePriceVM(data: PackagePrice, isFree: Boolean): PackagePriceVM = createPackagePriceVM(
        data.price, data.oldPrice, data.originalPrice, data.priceDescription, data.discount, isoCurrencyStorage.currencyByCode(data.currency),
        isFree)

    /**
     * With business operations enabled, the price is put into the {price} template. Otherwise a
     * fixed buy label is used and the price is ignored.
     */
    fun buildUpgradeButtonText(price: CharSequence): String =
        if(businessOperations.isEnabled())
            resStorage.getString(StringResources.business__upgrade_price).replace("{price}", price.toString(), false)
        else resStorage.getString(StringResources.dpf_buy_product)
}
