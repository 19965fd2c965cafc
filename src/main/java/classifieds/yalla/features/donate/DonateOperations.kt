/*
 * Fetches the predefined donation amounts from the API on the IO dispatcher. Each returned item
 * becomes a selectable value model holding its raw sum text, a formatted label, and a WalletPrice
 * built from minor units in the item's currency.
 */
package classifieds.yalla.features.donate

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.donate.models.DonateParamValueVM
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.data.model.WalletRefillPredefinedAmountsDTO
import classifieds.yalla.wallet.domain.model.WalletPrice
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import data.storage.factory.currencyByCode

class DonateOperations(
    private val apiManager: APIManager,
    private val currencyStorage: CurrencyCatalog,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun getPreregisteredReplenishment(): List<DonateParamValueVM> = withContext(coroutineDispatchers.io()) {
        val dto = apiManager.getDonationPredefinedReplenishmentAmounts()
        mapPredefinedAmounts(dto)
    }

    private fun mapPredefinedAmounts(dto: WalletRefillPredefinedAmountsDTO): List<DonateParamValueVM> {
        return dto.items.map {
            // A missing currency code falls back to 0 and a missing sum to 0L, so a price object
            // is still built for every item.
            val currencyRes = currencyStorage.currencyByCode(it.currency ?: 0)
            val winoPrice = WalletPrice.createFromMinorUnits(it.sum ?: 0L, currencyRes)

            DonateParamValueVM(
                it.sum.toString(),
                winoPrice.formattedPriceWithCurrency,
                winoPrice
            )
        }
    }
}
