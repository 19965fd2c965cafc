/*
 * Builds auto-refill info whose availability flag always comes from the country manager. When
 * params is true, it also fetches the stored refill sum, payment system and item from the
 * repository. The sum is converted to a wallet price using the currency catalog.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.data.repository.WalletRepository
import country.CountryManager2
import model.AutoRefillInfo
import data.storage.factory.toWalletPrice

class WalletGetWalletAutoRefillInfoUseCaseImpl(
    private val walletRepository: WalletRepository,
    private val countryManager: CountryManager2,
    private val currencyStorage: CurrencyCatalog
) : WalletSetAutoRefillUseCase {

    override suspend fun execute(params: Boolean): AutoRefillInfo {
        // Availability is read once before branching, so the loaded result and both fallbacks
        // report the same value.
        val isAutoRefillAvailable = countryManager.isAutoRefillAvailable()
        // With params = false, no repository call is made, and only the availability flag is
        // filled.
        return if (params) {
            var autoRefillInfo: AutoRefillInfo? = null
            // Any failure while loading falls back to info without refill details
            runCatching {
                val dto = walletRepository.getAutoRefillInfo()
                AutoRefillInfo(
                    sum = toWalletPrice(dto.sum, dto.currency, currencyStorage),
                    paymentSystemId = dto.paymentSystemId,
                    itemId = dto.itemId,
                    isAutoRefillAvailable = isAutoRefillAvailable
                )
            }.onSuccess { autoRefillInfo = it
            }
            // A null here means the block threw, so the result then matches the params = false
            // branch.
            autoRefillInfo ?: AutoRefillInfo(
                isAutoRefillAvailable = isAutoRefillAvailable
            )
        } else {
            AutoRefillInfo(
                isAutoRefillAvailable = isAutoRefillAvailable
            )
        }
    }
}
