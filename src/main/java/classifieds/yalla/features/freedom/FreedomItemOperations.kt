/*
 * Runs the freedom API calls on the IO dispatcher and answers whether the feature is open to the
 * current user and country. getSellingStatistics turns the raw statistics into a view model: three
 * counters in a fixed order, the fee, and a profit string formatted with a currency resolved from
 * the CurrencyCatalog the caller passes in. The availability checks read UserStorage and
 * CountryManager directly, with no dispatcher switch.
 */
package classifieds.yalla.features.freedom

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.freedom.model.Comment
import classifieds.yalla.features.freedom.model.FreedomStatisticItemVM
import classifieds.yalla.features.freedom.model.FreedomStatistics
import classifieds.yalla.features.freedom.model.SellingStatisticVM
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class FreedomItemOperations(
    private val apiManager: APIManager,
    private val countryManager: CountryManager,
    private val userStorage: UserStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * The API call runs on the IO dispatcher, keeping it off the caller's thread. The suspend
     * function returns whatever apiManager returns.
     */
    suspend fun addComment(comment: Comment) =
        withContext(coroutineDispatchers.io()) { apiManager.addComment(comment) }

    suspend fun getFreedomItemById(adId: String) =
        withContext(coroutineDispatchers.io()) { apiManager.getFreedomItemById(adId) }

    suspend fun getSellingStatistics(isoCurrencyStorage: CurrencyCatalog) =
        withContext(coroutineDispatchers.io()) {
            val sellingStatisticsStat: FreedomStatistics = apiManager.getSellingStatistics()
            // Counters go in as total, sold, donated with second arguments 0, 1 and 2, so list
            // position and tag always match.
            val statisticList = ArrayList<FreedomStatisticItemVM>().apply {
                add(FreedomStatisticItemVM(sellingStatisticsStat.total, 0))
                add(FreedomStatisticItemVM(sellingStatisticsStat.sold, 1))
                add(FreedomStatisticItemVM(sellingStatisticsStat.donated, 2))
            }

            // The statistics' currency alpha code must resolve in the catalog. A missing entry
            // goes to fail() instead of producing a price.
            val (amount, code) = isoCurrencyStorage.findByAlphaCode(sellingStatisticsStat.currency) ?: fail()
            val currency = WalletCurrency(amount, code)
            val profit = WalletPrice.create(sellingStatisticsStat.profit, currency).formattedPriceWithCurrency

            SellingStatisticVM(profit, sellingStatisticsStat.fee, statisticList)
        }

    /**
     * A null user, or one whose isFreedom is not true, yields false without consulting the
     * country, since && short-circuits.
     */
    fun isFreedomAvailableForUser() =
        userStorage.getUser()?.isFreedom == true && isCountryEnabled()

    fun isCountryEnabled() = countryManager.isCurrentCountryEnabled()
}
