/*
 * Decides whether auto-refill counts as new: false once storage marks it as seen, and otherwise
 * the country manager's availability.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.storage.WalletAutoRefillStorage
import country.CountryManager2

class WalletGetWalletAutoRefillNewUseCaseImpl(
    private val walletAutoRefillStorage: WalletAutoRefillStorage,
    private val countryManager: CountryManager2,
) : WalletGetWalletAutoRefillNewUseCase {

    /**
     * The seen check comes first, so the country manager is consulted only while auto-refill is
     * still unseen.
     */
    override suspend fun execute(): Boolean =
        if (walletAutoRefillStorage.isAutoRefillSeen()) false
        else countryManager.isAutoRefillAvailable()
}
