/*
 * Loads the business profile on the IO dispatcher, resolves its category limits from the profile's
 * stats, stores them in the limit cache and maps everything into a ProfileState. The cache is
 * filled before the state is built, so cache readers see the same limits the returned state
 * carries. Missing optional fields become null prices or empty strings instead of errors.
 */
package classifieds.yalla.features.profile.my.business.management.data

import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoriesLimitsOperations
import classifieds.yalla.features.profile.my.business.plan.category_limit.CategoryLimitCache
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import profile.limit.ProfileCategoryLimitVM
import profile.viewmodels.ProfileState

class ProfileManagementOperations(
    private val businessOperations: BusinessOperations,
    private val dateTimeProcessor: DateTimeProcessor,
    private val currencyStorage: CurrencyCatalog,
    private val categoriesLimitsStorage: CategoryLimitCache,
    private val categoriesLimitsOperations: CategoriesLimitsOperations,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Errors from loading the profile or its limits propagate to the caller, and the cache is then
     * left untouched.
     */
    suspend fun getData(): ProfileState = withContext(coroutineDispatchers.io()) {
        val profile = businessOperations.getBusinessProfile()
        val categoriesLimits = categoriesLimitsOperations.getLimitsForStats(profile.features.limits?.stats)
        categoriesLimitsStorage.apply {
            // Clearing first means entries from an earlier load cannot survive beside the new
            // limits.
            clear()
            setLimits(categoriesLimits)
        }
        buildProfileData(profile, categoriesLimits)
    }

    private fun buildProfileData(
        profile: BusinessProfile,
        categoriesLimits: List<ProfileCategoryLimitVM>
    ): ProfileState {
        val currencyCode = profile.currency
        val discount = profile.features.discount
        val originalPrice: WalletPrice?
        val currentPrice: WalletPrice?

        if (currencyCode != null) {
            // Only a present but unrecognised numeric code reaches fail; a null code simply yields
            // no prices.
            val currency = currencyStorage.findByNumericCode(currencyCode)
                ?: fail("Unknown currency code ${profile.currency}.")
            val walletCurrency = WalletCurrency(currency.first.toInt(), currency.second)
            // Amounts are truncated to whole hundreds of minor units
            originalPrice = discount?.discountLimit?.let {
                // For example, 12345 minor units gives 12345 / 100 = 123, then 123 * 100 = 12300;
                // integer division truncates toward zero, so -150 gives -100.
                WalletPrice.createFromMinorUnits(it.toLong() / 100 * 100, walletCurrency)
            }
            currentPrice = discount?.currentLimit?.let {
                WalletPrice.createFromMinorUnits(it.toLong() / 100 * 100, walletCurrency)
            }
        } else {
            // Without a currency, both prices stay null even when discount limits are present.
            originalPrice = null
            currentPrice = null
        }

        val discountPercent = discount?.discountPercentile?.toString() ?: ""
        val packageName = profile.businessPackage?.name ?: ""
        // A null business flag counts as not business, but a null canBeUpgraded blocks upgrading.
        val isUpgradable = profile.canBeUpgraded == true && profile.business != true
        val isAdsStatisticFeatureAvailable = profile.features.statistics != null
        // A null expiry gives an empty string rather than a formatted date.
        val expiredDate = profile.expireAt?.let { dateTimeProcessor.formatDateTime(it.toLong()) } ?: ""

        return ProfileState(
            discountUpTo = discountPercent,
            packageName = packageName,
            upgradable = isUpgradable,
            isAdsStatisticFeatureAvailable = isAdsStatisticFeatureAvailable,
            discountYearLimit = originalPrice,
            discountActiveLimit = currentPrice,
            expireAt = expiredDate,
            limits = categoriesLimits
        )
    }
}
