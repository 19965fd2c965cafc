/*
 * Holds the wallet's main and bonus balances together with flags about the bonus state and an
 * optional moved sum.
 */
package classifieds.yalla.wallet.model

data class WalletBalancesModel(
    val mainBalance: WalletPriceModel,
    val bonusBalance: WalletPriceModel,
    val showNoBonus: Boolean,
    val isBonusProcessing: Boolean,
    val isBonusChanged: Boolean,
    val movedSum: Long?,
    val isBonusEnabled: Boolean
) {
    companion object {
        /**
         * Builds a neutral state: both balances empty, every flag false and no moved sum.
         */
        fun createDefault() = WalletBalancesModel(
            WalletPriceModel.createEmpty(),
            WalletPriceModel.createEmpty(),
            showNoBonus = false,
            isBonusProcessing = false,
            isBonusChanged = false,
            movedSum = null,
            isBonusEnabled = false
        )
    }

}
