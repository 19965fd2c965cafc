/*
 * Describes a currency by its numeric ISO code and its name.
 */
package classifieds.yalla.wallet.model

data class WalletCurrencyModel(
    val isoCode: Int,
    val name: String
) {
    companion object {
        fun createEmpty() = WalletCurrencyModel(
            0,
            ""
        )
    }
}
