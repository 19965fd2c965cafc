/*
 * Builds a payment selection from a payment url's query string, returning null when the query or
 * either required id is missing.
 */
package classifieds.yalla.wallet.domain.use_case

import models.WalletPaymentSelection
import models.WalletPaymentUrl

internal class WalletPaymentSelectionParser : WalletReplenishUseCase {

    // Reads the payment system id and item id from the url's query parameters
    override suspend fun execute(url: WalletPaymentUrl): WalletPaymentSelection? {
        val urlQuery = url.query ?: return null

        // For example, payment-system=3&item-id=7 gives ids 3 and 7; only the first match per key
        // counts, and a non-numeric value becomes null.
        val parameters = urlQuery.split("&")
        val paymentSystemId =
            parameters.firstOrNull { it.startsWith("payment-system=") }?.substringAfter("=")
                ?.toLongOrNull()
        val itemId = parameters.firstOrNull { it.startsWith("item-id=") }?.substringAfter("=")
            ?.toLongOrNull()

        return WalletPaymentSelection(
            paymentSystemId = paymentSystemId ?: return null,
            itemId = itemId ?: return null,
            amount = url.amount
        )
    }

    private companion object
}
