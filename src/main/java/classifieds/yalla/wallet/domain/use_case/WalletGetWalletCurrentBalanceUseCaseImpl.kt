package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository
import storage.WalletMapper

internal class WalletGetWalletCurrentBalanceUseCaseImpl(
    private val walletRepository: WalletRepository,
    private val walletMapper: WalletMapper,
) : WalletGetWalletCurrentBalanceUseCase {

    /**
     * Fetches the balance from the repository on every call and maps it to WalletBalance.
     */
    override suspend fun invoke(): WalletBalance {
        return walletMapper.mapBalance(walletRepository.getWalletAccountBalance())
    }
}
