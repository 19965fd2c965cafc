/*
 * Copies an auto-refill request field by field into the wallet API body; nullable ids and flowId
 * stay nullable.
 */
package mapper

import classifieds.yalla.wallet.data.model.WalletAutoRefillBodyDTO
import model.WalletAutoRefillRequest

fun WalletAutoRefillRequest.toDto(): WalletAutoRefillBodyDTO = WalletAutoRefillBodyDTO(
    paymentSystemId = paymentSystemId,
    itemId = itemId,
    sum = sum,
    currency = currency,
    isFirstPaymentNow = isFirstPaymentNow,
    flowId = flowId
)
