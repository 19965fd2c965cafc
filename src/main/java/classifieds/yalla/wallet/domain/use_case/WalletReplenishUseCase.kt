package classifieds.yalla.wallet.domain.use_case

import models.WalletPaymentSelection
import models.WalletPaymentUrl

interface WalletReplenishUseCase {
    /**
     * Suspending; null when the url does not name a payment selection.
     */
    suspend fun execute(url: WalletPaymentUrl): WalletPaymentSelection?
}
