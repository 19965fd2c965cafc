package storage

import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.api.ApiPriceRange
import classifieds.yalla.wallet.api.ApiWalletItem
import classifieds.yalla.wallet.data.model.WalletBalanceDTO
import classifieds.yalla.wallet.data.model.WalletBalancesDTO
import classifieds.yalla.wallet.data.model.WalletRefillAmountLimitsDTO
import classifieds.yalla.wallet.data.model.WalletRefillPredefinedAmountsDTO
import classifieds.yalla.wallet.domain.model.Balances
import classifieds.yalla.wallet.domain.model.WalletPrice
import data.storage.factory.toWalletPrice

/** Turns the wallet service's balances into prices in the catalog's currencies. */
class WalletMapper(private val currencyCatalog: CurrencyCatalog) {

    /** A balance without an amount or a currency fails, like an unknown currency code. */
    fun mapBalance(dto: WalletBalanceDTO): WalletPrice =
        toWalletPrice(dto.balance, dto.currency, currencyCatalog) ?: fail("Balance not found")

    fun toBalances(dto: WalletBalancesDTO): Balances = Balances(
        mainBalance = mapBalance(dto.main ?: fail("Main balance not found")),
        bonusBalance = mapBalance(dto.bonus ?: fail("Bonus balance not found"))
    )

    /** Both bounds are in the limits' currency; a missing limit or currency fails. */
    fun toAmountBounds(dto: WalletRefillAmountLimitsDTO): ApiPriceRange = ApiPriceRange(
        from = toWalletPrice(dto.min, dto.currency, currencyCatalog) ?: fail("Min limit not found"),
        to = toWalletPrice(dto.max, dto.currency, currencyCatalog) ?: fail("Max limit not found")
    )

    fun toAutoRefillAmounts(dto: WalletRefillPredefinedAmountsDTO): List<ApiWalletItem> =
        mapAmounts(dto, isAutoRefill = true)

    fun mapPredefinedAmounts(dto: WalletRefillPredefinedAmountsDTO): List<ApiWalletItem> =
        mapAmounts(dto, isAutoRefill = false)

    /** Amounts without a sum or currency are skipped; the default amount is the flagged one. */
    private fun mapAmounts(dto: WalletRefillPredefinedAmountsDTO, isAutoRefill: Boolean): List<ApiWalletItem> =
        dto.items.mapNotNull { item ->
            toWalletPrice(item.sum, item.currency, currencyCatalog)?.let { price ->
                ApiWalletItem(price, item.isDefault == true, item.discount ?: 0, isAutoRefill)
            }
        }
}
