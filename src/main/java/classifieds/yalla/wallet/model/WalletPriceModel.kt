/*
 * Pairs a raw amount and its currency with preformatted strings; multiplying passes the product to
 * fromAmount with the same currency, and ordering compares amounts only.
 */
package classifieds.yalla.wallet.model

import androidx.annotation.Keep
import app.wallet.mapping.fromAmount

@Keep
data class WalletPriceModel(
    val price: Long,
    val currency: WalletCurrencyModel,
    val formattedPriceWithCurrency: String,
    val formattedPrice: String
) : Comparable<WalletPriceModel> {

    fun times(times: Int): WalletPriceModel {
        return (price * times).fromAmount(currency)
    }

    fun times(times: Long): WalletPriceModel {
        return (price * times).fromAmount(currency)
    }

    /**
     * Currency is ignored, so 100 in two different currencies compares as 0, while the data-class
     * equals still treats them as different.
     */
    override fun compareTo(other: WalletPriceModel): Int {
        return price.compareTo(other.price)
    }

    companion object {
        fun createEmpty() = WalletPriceModel(
            0,
            WalletCurrencyModel.createEmpty(),
            "",
            ""
        )
    }

}
