package classifieds.yalla.wallet.domain.use_case

import models.WalletAutoRefill
import models.WalletPaymentSelection

interface WalletGetWalletAutoRefillUseCase {
    /**
     * Loads the auto-refill settings; a null selection keeps the payment method the server marks
     * as selected.
     */
    suspend fun execute(selection: WalletPaymentSelection?): WalletAutoRefill
}
