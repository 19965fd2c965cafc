package data.storage.factory

import classifieds.yalla.shared.utils.PriceFormatter
import classifieds.yalla.wallet.model.WalletCurrencyModel
import classifieds.yalla.wallet.model.WalletPriceModel

fun WalletPriceModel.toAmount(): Double = price / 100.0

fun formatPriceWithCurrency(price: Long, walletCurrency: WalletCurrencyModel): String {
    val priceDouble = price / 100.0
    return PriceFormatter.formatDoubleWithUnit(priceDouble, walletCurrency.name) ?: ""
}

/**
 * Converts a sum in whole units to minor units: "12" gives 1200, "12.5" gives 1250. A blank or
 * non-numeric string gives 0.
 */
fun String.parsePrice(): Long {
    val value = toBigDecimalOrNull() ?: return 0
    return value.movePointRight(2).toLong()
}
