package classifieds.yalla.wallet.domain.model

/**
 * Main and bonus wallet balances, both as domain prices.
 */
data class Balances(
    val mainBalance: WalletPrice,
    val bonusBalance: WalletPrice
)
