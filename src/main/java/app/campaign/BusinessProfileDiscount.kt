/*
 * Computes a percentage discount on a wallet price, optionally capped by a limit, and subtracts it
 * to get the discounted price.
 */
package app.campaign

import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import java.math.BigDecimal
import java.math.RoundingMode

data class BusinessProfileDiscount(
    val packageName: String,
    val supportPhones: List<*>,
    val discountPercentile: Int,
    val discountLimit: Long?,
    val walletCurrencyDTO: WalletCurrency,
    val isBusiness: Boolean
) {
    /**
     * Takes discountPercentile percent of the price, truncated toward zero and made non-negative;
     * e.g. 1999 at 15 percent gives 299, or 200 when the limit is 200.
     */
    private fun discountAmount(price: WalletPrice): WalletPrice {
        val adPrice = BigDecimal(price.price)
        val bigDiscountPercentile = discountPercentile / 100.0
        val discountAmount =
            adPrice.multiply(BigDecimal.valueOf(bigDiscountPercentile))
                .setScale(0, RoundingMode.DOWN)
                .abs()

        // The discount never exceeds the limit, when one is set
        val minDiscount =
            discountLimit?.let { Math.min(it, discountAmount.toLong()) } ?: discountAmount.toLong()
        return WalletPrice.createFromMinorUnits(minDiscount, walletCurrencyDTO)
    }

    /**
     * A null limit means no cap; a zero or negative limit is rejected.
     */
    fun hasValidLimit(): Boolean = discountLimit == null || discountLimit > 0

    fun applyDiscount(walletPrice: WalletPrice): WalletPrice {
        return walletPrice - discountAmount(walletPrice)
    }
}
