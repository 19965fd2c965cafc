/*
 * Extension functions convert wallet prices and currencies between API, domain and model forms.
 * The currency and price conversions come in inverse pairs that copy fields unchanged. API items
 * and ranges reuse toPriceModel on their amounts.
 */
package app.wallet.mapping

import classifieds.yalla.wallet.api.ApiPriceRange
import classifieds.yalla.wallet.api.ApiWalletItem
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import classifieds.yalla.wallet.model.PriceRange
import classifieds.yalla.wallet.model.WalletCurrencyModel
import classifieds.yalla.wallet.model.WalletPriceModel
import data.storage.factory.formatPrice
import data.storage.factory.formatPriceWithCurrency
import wallet.WalletPriceState

fun WalletCurrencyModel.toWalletCurrency(): WalletCurrency {
    return WalletCurrency(isoCode, name)
}

/**
 * Both formatted strings are carried over as stored, not recomputed.
 */
fun WalletPriceModel.toWalletPrice(): WalletPrice =
    WalletPrice(price, currency.toWalletCurrency(), formattedPriceWithCurrency, formattedPrice)

fun ApiWalletItem.toWalletItem(): WalletPriceState =
    WalletPriceState(amount.toPriceModel(), flag, count)

fun ApiPriceRange.toPriceRangeModel(): PriceRange =
    PriceRange(from.toPriceModel(), to.toPriceModel())

fun WalletCurrency.toCurrencyModel(): WalletCurrencyModel = WalletCurrencyModel(isoCode, name)

/**
 * This is the inverse of toWalletPrice, with fields mapped back in the same order.
 */
fun WalletPrice.toPriceModel() = WalletPriceModel(
    price,
    walletCurrency.toCurrencyModel(),
    formattedPriceWithCurrency,
    formattedPrice
)

/**
 * The receiver is the raw amount. The two formatted texts come from the factory helpers, one with
 * the currency and one without.
 */
fun Long.fromAmount(currency: WalletCurrencyModel): WalletPriceModel =
    WalletPriceModel(this, currency, formatPriceWithCurrency(this, currency), formatPrice(this))
