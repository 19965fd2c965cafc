package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.shared.data.model.PaginationLinks
import wallet.WalletTransaction

/** One page of wallet transactions, with date headers, and the links to the next page. */
data class WalletTransactionsList(
    val items: List<WalletTransaction>,
    val links: PaginationLinks?
)
