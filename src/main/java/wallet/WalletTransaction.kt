/*
 * Models wallet list rows as either a charge or a date entry, and each row exposes its id through
 * Identifiable.
 */
package wallet

import classifieds.yalla.wallet.domain.model.WalletPrice
import common.model.Identifiable
import org.threeten.bp.LocalDateTime

sealed class WalletTransaction(private val initialId: Long) : Identifiable {

    abstract val id: Long

    override fun id() = id

    class ChargeTransaction(
        override val id: Long,
        val description: String,
        val amount: WalletPrice,
        val time: LocalDateTime,
        val timeForUI: String
    ) : WalletTransaction(id)

    /**
     * As a data class, two Date rows with the same id and date compare equal, unlike
     * ChargeTransaction.
     */
    data class Date(override val id: Long, val date: String) : WalletTransaction(id)
}
