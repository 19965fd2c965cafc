/*
 * Fetches wallet transactions for a filter string from the repository and converts them with
 * WalletAutoRefillMapper.mapTransactions into a WalletTransactionsList.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.wallet.data.repository.WalletRepository
import storage.WalletAutoRefillMapper

internal class WalletGetWalletTransactionsUseCaseImpl(
    private val walletRepository: WalletRepository,
) : WalletTransactionsUseCase {

    override suspend fun execute(filter: String): WalletTransactionsList =
        WalletAutoRefillMapper.mapTransactions(walletRepository.getWalletTransactions(filter))
}
