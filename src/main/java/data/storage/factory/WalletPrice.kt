/*
 * Converts wallet prices kept in minor units (hundredths) to amounts and display strings, e.g.
 * 1250 gives 12.5, and builds wallet prices and currencies from a numeric currency code looked up
 * in a currency catalog. Formatting falls back to an empty string when the formatter returns null.
 */
package data.storage.factory

import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.shared.utils.PriceFormatter
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice

fun WalletPrice.toAmount(): Double = price / 100.0

fun formatPrice(price: Long): String {
    val priceDouble = price / 100.0
    return PriceFormatter.formatDouble(priceDouble) ?: ""
}

fun formatPriceWithCurrency(price: Long, walletCurrency: WalletCurrency): String {
    val priceDouble = price / 100.0
    return PriceFormatter.formatDoubleWithUnit(priceDouble, walletCurrency.name) ?: ""
}

fun WalletPrice.isPositive(): Boolean = price > 0

/**
 * Gives null when either argument is null; an unknown code calls fail rather than returning null.
 */
fun toWalletPrice(price: Long?, currencyNumber: Int?, currencyStorage: CurrencyCatalog): WalletPrice? =
    if (price != null && currencyNumber != null) {
        val currency = currencyStorage.findByNumericCode(currencyNumber) ?: fail("Currency not found")
        WalletPrice.createFromMinorUnits(price, WalletCurrency(currency.first, currency.second))
    } else
        null

fun CurrencyCatalog.currencyByCode(code: Int): WalletCurrency {
    val currency = findByNumericCode(code) ?: fail("Currency not found for code '$code'")
    return WalletCurrency(currency.first, currency.second)
}
