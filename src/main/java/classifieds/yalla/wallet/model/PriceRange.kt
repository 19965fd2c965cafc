/*
 * Holds two wallet prices, a from bound and a to bound, as one range.
 */
package classifieds.yalla.wallet.model

class PriceRange(val from: WalletPriceModel, val to: WalletPriceModel) {
    companion object
}
